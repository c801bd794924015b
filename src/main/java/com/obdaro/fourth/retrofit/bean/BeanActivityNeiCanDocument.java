/*
 * Carries one document reply: a success flag plus a single DataBean with the author's name, ID and
 * avatar, the release date, the body text and an image. Every value is a string, and each one,
 * like Data itself, is null until set, so a page reading it should check isSuccess and Data first.
 */
package com.obdaro.fourth.retrofit.bean;

public class BeanActivityNeiCanDocument {
    private boolean Success;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * ReleaseDate is held as text and not as a date, so any formatting or sorting by time has to
     * parse it first; comparing two such strings does not in general order them by time.
     */
    public static class DataBean {
        private String TeacherName;
        private String ReleaseDate;
        private String Avatar;
        private String Content;
        private String Image;
        private String TeacherID;

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getTeacherID() {
            return TeacherID;
        }

        public void setTeacherID(String TeacherID) {
            this.TeacherID = TeacherID;
        }
    }
}
