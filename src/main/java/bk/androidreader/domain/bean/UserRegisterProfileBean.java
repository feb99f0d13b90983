/*
 * Groups every picker list the profile form needs into one Data payload. It holds plain choice
 * lists for gender, age, family, pregnancy, income and child, a Birthday of year, month and day
 * wheels, a Childitem set for child details, and the interest categories. Each picker entry
 * extends Choice, so code written against Choice handles any of these lists alike. All inner
 * classes are non-static, so every entry keeps a reference to its enclosing object.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Choices for the profile form after a Facebook sign-up. Every choice is a value (sent back to
 * the server) and a text (shown in the picker).
 */
public class UserRegisterProfileBean {
    Data data;
    String message;
    int status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public class Data {
        ArrayList<Gender> gender;
        ArrayList<Age> age;
        ArrayList<Family> family;
        ArrayList<Pregnancy> pregnancy;
        ArrayList<Income> income;
        /**
         * Birthday and Childitem are single objects, not lists, each bundling several lists of its
         * own.
         */
        Birthday birthday;
        ArrayList<Child> child;
        Childitem childitem;
        /**
         * Interest categories; passed on to the next screen as a Parcelable list.
         */
        ArrayList<UserRegisterCategory> category;

        public ArrayList<Gender> getGender() {
            return gender;
        }

        public ArrayList<Age> getAge() {
            return age;
        }

        public ArrayList<Family> getFamily() {
            return family;
        }

        public ArrayList<Pregnancy> getPregnancy() {
            return pregnancy;
        }

        public ArrayList<Income> getIncome() {
            return income;
        }

        public Birthday getBirthday() {
            return birthday;
        }

        public ArrayList<Child> getChild() {
            return child;
        }

        public Childitem getChilditem() {
            return childitem;
        }

        public ArrayList<UserRegisterCategory> getCategory() {
            return category;
        }

        /**
         * The value and text pair that each choice class below carries.
         */
        public class Choice {
            /**
             * Both are strings; a missing value or text stays null, since nothing here fills in
             * defaults.
             */
            String value;
            String text;

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * These subclasses add no members; they differ only in type, which keeps the lists apart
         * at compile time.
         */
        public class Gender extends Choice {
        }

        public class Age extends Choice {
        }

        public class Family extends Choice {
        }

        public class Pregnancy extends Choice {
        }

        public class Income extends Choice {
        }

        public class Child extends Choice {
        }

        /**
         * The three wheels of the birthday picker.
         */
        public class Birthday {
            ArrayList<Year> year;
            ArrayList<Month> month;
            ArrayList<Day> day;

            public ArrayList<Year> getYear() {
                return year;
            }

            public ArrayList<Month> getMonth() {
                return month;
            }

            public ArrayList<Day> getDay() {
                return day;
            }

            /**
             * Each wheel entry is a Choice too, so a year or day is a value and text pair of
             * strings, not a number.
             */
            public class Year extends Choice {
            }

            public class Month extends Choice {
            }

            public class Day extends Choice {
            }
        }

        /**
         * Choices about a child: gender, school and a year and month of birth.
         */
        public class Childitem {
            /**
             * Gender here resolves to Childitem.Gender, a class distinct from Data.Gender even
             * though both only extend Choice.
             */
            ArrayList<Gender> gender;
            ArrayList<School> school;
            /**
             * Year and Month resolve to Childitem's own classes, not to Birthday.Year or
             * Birthday.Month.
             */
            ArrayList<Year> year;
            ArrayList<Month> month;

            public ArrayList<Gender> getGender() {
                return gender;
            }

            public ArrayList<School> getSchool() {
                return school;
            }

            public ArrayList<Year> getYear() {
                return year;
            }

            public ArrayList<Month> getMonth() {
                return month;
            }

            public class Gender extends Choice {
            }

            public class School extends Choice {
            }

            public class Year extends Choice {
            }

            public class Month extends Choice {
            }
        }
    }
}
