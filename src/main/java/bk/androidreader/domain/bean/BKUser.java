/*
 * Holds a user record as nested beans: BKUser wraps a Data object together with a message and an
 * int status, and Data carries nine String fields plus a Groups object whose eight fields are also
 * Strings. Each field has a plain getter and setter and no initializer, so every reference starts
 * null and status starts 0. Data and Groups are inner classes, so creating a Data needs a BKUser
 * instance and creating a Groups needs a Data instance.
 */
package bk.androidreader.domain.bean;

public class BKUser {

    /**
     * data stays null until setData is called, so callers must check getData() before reading
     * through it.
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

    /**
     * None of the fields below has a default, so each getter returns null until its setter has
     * run.
     */
    public class Data {
        String avatar;
        String uid;
        String username;
        String loginovertime;
        String groupid;
        String grouptitle;
        String adminid;
        String token;
        String email;

        public String getEmail() {
            return email;
        }

        /**
         * groups is declared between methods, which changes nothing about it; it starts null, so
         * getGroups() returns null until setGroups is called.
         */
        Groups groups;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAdminid() {
            return adminid;
        }

        /**
         * loginovertime is kept as a String, so any time arithmetic or comparison needs it parsed
         * first.
         */
        public String getLoginovertime() {
            return loginovertime;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setAdminid(String adminid) {
            this.adminid = adminid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setLoginovertime(String loginovertime) {
            this.loginovertime = loginovertime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Groups getGroups() {
            return groups;
        }

        public void setGroups(Groups groups) {
            this.groups = groups;
        }

        /**
         * Each field is a String rather than a boolean, so testing one means comparing its text,
         * and since none has a default, a null value must be handled before that comparison.
         */
        public class Groups {
            String iseditpost;
            String isclosethread;
            String isbanuser;
            String isbanpost;
            String iswarnpost;
            String ismovethread;
            String isviewip;
            String ismanagereport;

            public String getIsbanpost() {
                return isbanpost;
            }

            public String getIsbanuser() {
                return isbanuser;
            }

            public String getIsclosethread() {
                return isclosethread;
            }

            public String getIseditpost() {
                return iseditpost;
            }

            public String getIsmanagereport() {
                return ismanagereport;
            }

            public String getIsmovethread() {
                return ismovethread;
            }

            public String getIsviewip() {
                return isviewip;
            }

            public String getIswarnpost() {
                return iswarnpost;
            }

            public void setIsbanpost(String isbanpost) {
                this.isbanpost = isbanpost;
            }

            public void setIsbanuser(String isbanuser) {
                this.isbanuser = isbanuser;
            }

            public void setIsclosethread(String isclosethread) {
                this.isclosethread = isclosethread;
            }

            public void setIseditpost(String iseditpost) {
                this.iseditpost = iseditpost;
            }

            public void setIsmanagereport(String ismanagereport) {
                this.ismanagereport = ismanagereport;
            }

            public void setIsmovethread(String ismovethread) {
                this.ismovethread = ismovethread;
            }

            public void setIsviewip(String isviewip) {
                this.isviewip = isviewip;
            }

            public void setIswarnpost(String iswarnpost) {
                this.iswarnpost = iswarnpost;
            }
        }
    }

}
