/*
 * Holds the signed-in student as plain fields with getters and setters, plus a nested UserInfo for
 * the profile the user info request returns. Apart from getUsername, which returns the mobile
 * number, no method derives anything. Some values appear twice in different encodings: stuSex uses
 * 0 and 1 while UserInfo.sex uses 1 and 2, so code must read the field its source filled and
 * convert before comparing the two.
 */
package com.talmedor.superkid.bean;

/**
 * The signed-in student as the server sends it (login, register, user info). Kept by
 * SuperKidApplication across starts as JSON.
 */
public class User {

    // login credentials, sent with every request
    private String checkID;
    private String token;
    private String stuName;
    private String stuNickname;
    private String stuAvatar;
    private String stuMobile;
    private String stuEmail;
    // yyyy-MM-dd
    private String stuBirthday;
    // 0 male, 1 female
    private int stuSex;
    /**
     * The level is text, not a number, here and in UserInfo.
     */
    private String stuLevel;
    private String parentName;
    /**
     * The province and city ids and names are set independently; nothing here keeps an id matched
     * to its name, so both must be updated together.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    // classes taken
    private int completedNum;
    // classes left
    private int remainCourseTimesNum;
    // public classes left
    private int remainOpenClassNum;
    // the profile as the user info request (LoginResponse, id 1) gives it
    private UserInfo userInfo;

    public String getCheckID() {
        return checkID;
    }

    public void setCheckID(String checkID) {
        this.checkID = checkID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuNickname() {
        return stuNickname;
    }

    public void setStuNickname(String stuNickname) {
        this.stuNickname = stuNickname;
    }

    public String getStuAvatar() {
        return stuAvatar;
    }

    public void setStuAvatar(String stuAvatar) {
        this.stuAvatar = stuAvatar;
    }

    public String getStuMobile() {
        return stuMobile;
    }

    public void setStuMobile(String stuMobile) {
        this.stuMobile = stuMobile;
    }

    public String getStuEmail() {
        return stuEmail;
    }

    public void setStuEmail(String stuEmail) {
        this.stuEmail = stuEmail;
    }

    public String getStuBirthday() {
        return stuBirthday;
    }

    public void setStuBirthday(String stuBirthday) {
        this.stuBirthday = stuBirthday;
    }

    public int getStuSex() {
        return stuSex;
    }

    public void setStuSex(int stuSex) {
        this.stuSex = stuSex;
    }

    public String getStuLevel() {
        return stuLevel;
    }

    public void setStuLevel(String stuLevel) {
        this.stuLevel = stuLevel;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    /**
     * Returns the count as last set; nothing in this class lowers it when a class is booked, so it
     * is only as current as the last value written.
     */
    public int getRemainCourseTimesNum() {
        return remainCourseTimesNum;
    }

    public void setRemainCourseTimesNum(int remainCourseTimesNum) {
        this.remainCourseTimesNum = remainCourseTimesNum;
    }

    public int getRemainOpenClassNum() {
        return remainOpenClassNum;
    }

    public void setRemainOpenClassNum(int remainOpenClassNum) {
        this.remainOpenClassNum = remainOpenClassNum;
    }

    /**
     * The login name: the student's mobile number.
     */
    public String getUsername() {
        // Reads stuMobile directly, so setStuMobile changes the username too; there is no separate
        // username field, and this is null until a mobile number is set.
        return stuMobile;
    }

    /**
     * Null until setUserInfo is called; the outer fields are not filled from it, so stuNickname
     * and userInfo's nickname can differ.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The profile fields of the user info request.
     */
    public static class UserInfo {

        private String username;
        private String nickname;
        private String avatar;
        /**
         * Level, num and count have setters but no getters, so their values can be written but
         * this class offers no way to read them back.
         */
        private String level;
        // age in years
        private int trueage;
        private int num;
        // 1 male, 2 female
        private int sex;
        private int count;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getTrueage() {
            return trueage;
        }

        public void setTrueage(int trueage) {
            this.trueage = trueage;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Uses 1 for male and 2 for female, unlike the outer stuSex with 0 and 1, so the codes
         * must be converted before the two are compared.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
