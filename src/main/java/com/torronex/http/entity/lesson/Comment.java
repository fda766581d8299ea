/*
 * Models a posted text entry with author and counter fields and an attached list of reply records,
 * all kept in private fields reached only through plain accessors. The reply type is a non-static
 * inner class, so every reply object is tied to one enclosing entry instance. Nothing is validated
 * or copied: setters store what they receive, unset references stay null and unset ints read as 0.
 */
package com.torronex.http.entity.lesson;

import java.util.List;

/**
 * Unlike CourseDetail1, neither this class nor its reply type implements Serializable, so neither
 * can be passed through Java serialization as is.
 */
public class Comment {

    private String id;
    private String accountid;
    private String classid;
    private int fromtype;
    private String studentid;
    private String qcontent;
    private String createdtime;
    private String quser;
    private int clickcount;
    /**
     * clickcount, isclick, attentioncount and isattention are independent ints; nothing here keeps
     * a count in step with its matching flag when either one changes.
     */
    private int isclick;
    private int attentioncount;
    private int isattention;
    /**
     * Null until setReplaylist runs. getReplaylist returns the same list reference that was set,
     * so edits made to that list show in this object.
     */
    private List<CommentReplay> replaylist;

    private String photo_servername;

    public String getPhoto_servername() {
        return photo_servername;
    }

    public void setPhoto_servername(String photo_servername) {
        this.photo_servername = photo_servername;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getQcontent() {
        return qcontent;
    }

    public void setQcontent(String qcontent) {
        this.qcontent = qcontent;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getQuser() {
        return quser;
    }

    public void setQuser(String quser) {
        this.quser = quser;
    }

    public int getClickcount() {
        return clickcount;
    }

    public void setClickcount(int clickcount) {
        this.clickcount = clickcount;
    }

    public int getIsclick() {
        return isclick;
    }

    public void setIsclick(int isclick) {
        this.isclick = isclick;
    }

    public int getAttentioncount() {
        return attentioncount;
    }

    public void setAttentioncount(int attentioncount) {
        this.attentioncount = attentioncount;
    }

    public int getIsattention() {
        return isattention;
    }

    public void setIsattention(int isattention) {
        this.isattention = isattention;
    }

    public List<CommentReplay> getReplaylist() {
        return replaylist;
    }

    public void setReplaylist(List<CommentReplay> replaylist) {
        this.replaylist = replaylist;
    }

    /**
     * Not static, so an instance can only be built with an enclosing Comment, as in comment.new
     * CommentReplay(), and each one holds a hidden reference to that Comment. Its implicit
     * constructor takes the enclosing instance as a parameter, so code that looks for a true
     * no-argument constructor by reflection will not find one.
     */
    public class CommentReplay {

        private String id;
        private String accountid;
        private String fid;
        private String pcontent;
        private String createdtime;
        private String classid;
        /**
         * status is an int with no range check; any value set is returned unchanged.
         */
        private int status;
        private int fromtype;
        private int clickcount;
        private int isclick;

        private String fromuser;

        private String studentid;

        /**
         * studentid also exists on Comment. The two are separate fields, and setting one does not
         * update the other.
         */
        public String getStudentid() {
            return studentid;
        }

        public void setStudentid(String studentid) {
            this.studentid = studentid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getPcontent() {
            return pcontent;
        }

        public void setPcontent(String pcontent) {
            this.pcontent = pcontent;
        }

        public String getCreatedtime() {
            return createdtime;
        }

        public void setCreatedtime(String createdtime) {
            this.createdtime = createdtime;
        }

        public String getFromuser() {
            return fromuser;
        }

        public void setFromuser(String fromuser) {
            this.fromuser = fromuser;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public int getFromtype() {
            return fromtype;
        }

        public void setFromtype(int fromtype) {
            this.fromtype = fromtype;
        }

        public int getClickcount() {
            return clickcount;
        }

        public void setClickcount(int clickcount) {
            this.clickcount = clickcount;
        }

        /**
         * Returns the raw int; like the other flags here, it reads 0 until set.
         */
        public int getIsclick() {
            return isclick;
        }

        public void setIsclick(int isclick) {
            this.isclick = isclick;
        }
    }
}
