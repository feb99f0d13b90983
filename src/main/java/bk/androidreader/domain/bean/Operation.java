/*
 * Lists moderation and admin actions, each overriding getOpType to supply the string it stands
 * for. Most return their own name in lower case, but the ban and warning constants return short
 * digit strings, and those strings repeat: "1" comes from MODBAN, WARNING, NOMEMBANSPEAK and
 * NOMEMBANVISIT, and "0" from NOMODBAN and NOWARNING. An op type string therefore cannot be mapped
 * back to one constant, so keep the constant itself wherever actions must be told apart.
 */
package bk.androidreader.domain.bean;

public enum Operation
{
    /**
     * Declaration order sets ordinal() and the order of values(); inserting a constant in the
     * middle shifts the ordinals of every constant after it.
     */
    MOVE
            {
                @Override
                public String getOpType()
                {
                    return "move";
                }
            },
    DELETE
            {
                @Override
                public String getOpType()
                {
                    return "delete";
                }
            },
    OPEN
            {
                @Override
                public String getOpType()
                {
                    return "open";
                }
            },
    CLOSE
            {
                @Override
                public String getOpType()
                {
                    return "close";
                }
            },
    BUMP
            {
                @Override
                public String getOpType()
                {
                    return "bump";
                }
            },
    DOWN
            {
                @Override
                public String getOpType()
                {
                    return "down";
                }
            },

    STICK
            {
                @Override
                public String getOpType()
                {
                    return "stick";
                }
            },

    NOTSTICK
            {
                @Override
                public String getOpType()
                {
                    return "notstick";
                }
            },

    DIGEST
            {
                @Override
                public String getOpType()
                {
                    return "digest";
                }
            },

    NODIGEST
            {
                @Override
                public String getOpType()
                {
                    return "nodigest";
                }
            },

    /**
     * From here through NOMEMBANVISIT the values are digits; every other constant, MOVE through
     * NODIGEST and COMMENT, returns its name in lower case.
     */
    MODBAN
            {
                @Override
                public String getOpType()
                {
                    return "1";
                }
            },

    NOMODBAN
            {
                @Override
                public String getOpType()
                {
                    return "0";
                }
            },

    WARNING
            {
                @Override
                public String getOpType()
                {
                    return "1";
                }
            },

    NOWARNING
            {
                @Override
                public String getOpType()
                {
                    return "0";
                }
            },

    /**
     * This pair does not follow the 1/0 pattern above: MEMBANSPEAK gives "4" and MEMBANVISIT "5",
     * while both undo constants give "1", so NOMEMBANSPEAK and NOMEMBANVISIT yield identical
     * strings.
     */
    MEMBANSPEAK
            {
                @Override
                public String getOpType()
                {
                    return "4";
                }
            },

    NOMEMBANSPEAK
            {
                @Override
                public String getOpType()
                {
                    return "1";
                }
            },

    MEMBANVISIT
            {
                @Override
                public String getOpType()
                {
                    return "5";
                }
            },

    NOMEMBANVISIT
            {
                @Override
                public String getOpType()
                {
                    return "1";
                }
            },

    COMMENT
            {
                @Override
                public String getOpType()
                {
                    return "comment";
                }
            };

    /**
     * Abstract, so every constant must supply its own body; a new constant without one does not
     * compile.
     */
    public abstract String getOpType();
}
