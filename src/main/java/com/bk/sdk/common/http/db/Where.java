package com.bk.sdk.common.http.db;

/**
 * One condition of a WHERE clause, without the WHERE keyword, e.g. {@code banner_id = 5}. Strings
 * are quoted with their single quotes doubled; numbers go in as they are.
 */
public class Where {

    public enum Options {
        EQUAL(" = ");

        private final String operator;

        Options(String operator) {
            this.operator = operator;
        }
    }

    private final String clause;

    public Where(String column, Options option, Object value) {
        this.clause = column + option.operator + toSql(value);
    }

    private static String toSql(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    public String get() {
        return clause;
    }

    @Override
    public String toString() {
        return clause;
    }
}
