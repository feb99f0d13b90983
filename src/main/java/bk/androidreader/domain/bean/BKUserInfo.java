/*
 * Holds a user profile as nested beans: BKUserInfo wraps a Data object together with a message and
 * an int status, and Data keeps twenty-one String fields, each with a plain getter and setter.
 * Only weburl gets a starting value, the empty string, from the instance initializer at the end of
 * Data. Every other field starts null, data starts null and status starts 0. Data is an inner
 * class, so it needs an enclosing BKUserInfo instance to be created.
 */
package bk.androidreader.domain.bean;

public class BKUserInfo {

    /**
     * data has no initializer, so getData() returns null until setData is called.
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
     * Every field is a String, including threads, posts and age, so numeric use needs parsing, and
     * all but weburl may be null because they have no initializer.
     */
    public class Data {
        String customstatus;
        String income;
        String regdata;
        String lastip;
        String forums;
        String threads; // 回主题数
        String posts; // 回帖数
        String lastvisit;
        String recentnote;
        String sex;
        String age;
        String pregnancy;
        String livearea;
        String favorite;
        String group;
        String birthday;
        String prebabydata;
        String lastpost;
        String lastactivity;
        /**
         * isfriend is a String, not a boolean, so a test on it compares text and must allow for
         * null.
         */
        String isfriend;
        String weburl;

        public String getCustomstatus() {
            return customstatus;
        }

        public String getIncome() {
            return income;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getFavorite() {
            return favorite;
        }

        public String getForums() {
            return forums;
        }

        public String getGroup() {
            return group;
        }

        public String getIsfriend() {
            return isfriend;
        }

        public String getLastactivity() {
            return lastactivity;
        }

        public String getLastip() {
            return lastip;
        }

        public String getLastpost() {
            return lastpost;
        }

        public String getLastvisit() {
            return lastvisit;
        }

        public String getLivearea() {
            return livearea;
        }

        public String getPosts() {
            return posts;
        }

        public String getPrebabydata() {
            return prebabydata;
        }

        public String getPregnancy() {
            return pregnancy;
        }

        public String getRecentnote() {
            return recentnote;
        }

        public String getRegdata() {
            return regdata;
        }

        public String getSex() {
            return sex;
        }

        public String getThreads() {
            return threads;
        }

        /**
         * Returns "" on a fresh object rather than null, unlike every other getter in Data,
         * because of the initializer block below.
         */
        public String getWeburl() {
            return weburl;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCustomstatus(String customstatus) {
            this.customstatus = customstatus;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public void setForums(String forums) {
            this.forums = forums;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setIsfriend(String isfriend) {
            this.isfriend = isfriend;
        }

        public void setLastactivity(String lastactivity) {
            this.lastactivity = lastactivity;
        }

        public void setLastip(String lastip) {
            this.lastip = lastip;
        }

        public void setLastpost(String lastpost) {
            this.lastpost = lastpost;
        }

        public void setLastvisit(String lastvisit) {
            this.lastvisit = lastvisit;
        }

        public void setLivearea(String livearea) {
            this.livearea = livearea;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public void setPrebabydata(String prebabydata) {
            this.prebabydata = prebabydata;
        }

        public void setPregnancy(String pregnancy) {
            this.pregnancy = pregnancy;
        }

        public void setRecentnote(String recentnote) {
            this.recentnote = recentnote;
        }

        public void setRegdata(String regdata) {
            this.regdata = regdata;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setThreads(String threads) {
            this.threads = threads;
        }

        /**
         * Stores whatever is passed, so setWeburl(null) undoes the empty-string default.
         */
        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        {
            // Instance initializers run on every construction after the field initializers. weburl
            // is declared without one, so this block is what makes it "" instead of null.
            weburl = "";
        }
    }
}
