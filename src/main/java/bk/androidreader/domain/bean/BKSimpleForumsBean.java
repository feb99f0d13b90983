/*
 * Models a forum tree wrapped with a message and an integer status. Data holds top-level Lists
 * entries, each Lists holds Subforums, and each Subforums holds Subforum children. Every level
 * carries its own fid, name and type strings plus a list of thread classes, each a name and typeid
 * pair. All nested classes are non-static, so each object must be created through an instance of
 * its enclosing class. Every list starts empty, and each setter replaces the list rather than
 * copying it.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKSimpleForumsBean {
    /**
     * Stays null until setData is called, unlike the nested lists, which start empty.
     */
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class Data {
        public ArrayList<Lists> getLists() {
            return lists;
        }

        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        /**
         * Initialised to an empty list, so getLists can be iterated without a null check unless
         * setLists(null) was called.
         */
        ArrayList<Lists> lists = new ArrayList<Lists>();

        public class Lists {
            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * This uses the Threadclass nested in Subforums rather than a class of its own, so
             * top-level entries and Subforums entries share one thread-class type.
             */
            public ArrayList<Subforums.Threadclass> getThreadclass() {
                return threadclass;
            }

            public void setThreadclass(ArrayList<Subforums.Threadclass> threadclass) {
                this.threadclass = threadclass;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            String fid;
            String name;
            String type;
            /**
             * Creating an element for this list needs a Subforums instance, because
             * Subforums.Threadclass is a non-static inner class of it.
             */
            ArrayList<Subforums.Threadclass> threadclass = new ArrayList<Subforums.Threadclass>();

            public ArrayList<Subforums> getSubforums() {
                return subforums;
            }

            public void setSubforums(ArrayList<Subforums> subforums) {
                this.subforums = subforums;
            }

            ArrayList<Subforums> subforums = new ArrayList<Subforums>();

            /**
             * Subforums is a non-static inner class of Lists, so it is built with lists.new
             * Subforums().
             */
            public class Subforums {
                String fid;
                /**
                 * ispassword is held as a String, not a boolean, and nothing here interprets its
                 * value.
                 */
                String ispassword;
                String name;
                ArrayList<Subforum> subforum = new ArrayList<Subforum>();

                public String getFid() {
                    return fid;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public String getIspassword() {
                    return ispassword;
                }

                public void setIspassword(String ispassword) {
                    this.ispassword = ispassword;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public ArrayList<Subforum> getSubforum() {
                    return subforum;
                }

                public void setSubforum(ArrayList<Subforum> subforum) {
                    this.subforum = subforum;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public ArrayList<Threadclass> getThreadclass() {
                    return threadclass;
                }

                public void setThreadclass(ArrayList<Threadclass> threadclass) {
                    this.threadclass = threadclass;
                }

                String type;
                ArrayList<Threadclass> threadclass = new ArrayList<Threadclass>();

                /**
                 * Subforum declares its own Threadclass. Subforums.Subforum.Threadclass and
                 * Subforums.Threadclass are distinct types with the same fields, so a list of one
                 * cannot be assigned to a field typed with the other.
                 */
                public class Subforum {
                    public String getFid() {
                        return fid;
                    }

                    public void setFid(String fid) {
                        this.fid = fid;
                    }

                    public String getIspassword() {
                        return ispassword;
                    }

                    public void setIspassword(String ispassword) {
                        this.ispassword = ispassword;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    /**
                     * Inside this body, Threadclass resolves to Subforum's own nested class, which
                     * shadows Subforums.Threadclass.
                     */
                    public ArrayList<Threadclass> getThreadclass() {
                        return threadclass;
                    }

                    public void setThreadclass(
                            ArrayList<Threadclass> threadclass) {
                        this.threadclass = threadclass;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    String fid;
                    String ispassword;
                    String name;
                    ArrayList<Threadclass> threadclass = new ArrayList<Threadclass>();
                    String type;

                    public class Threadclass {
                        String name;
                        String typeid;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getTypeid() {
                            return typeid;
                        }

                        public void setTypeid(String typeid) {
                            this.typeid = typeid;
                        }
                    }
                }

                /**
                 * Used both by Subforums and by Lists at the level above. Subforum does not use
                 * it, since its own nested class shadows it.
                 */
                public class Threadclass {
                    String name;
                    String typeid;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getTypeid() {
                        return typeid;
                    }

                    public void setTypeid(String typeid) {
                        this.typeid = typeid;
                    }
                }
            }
        }
    }
}
