/*
 * Plain data holder for one class's evaluations: an int show flag plus a nested object for each
 * direction of evaluation, filled in only through setters. S2t and T2s are inner classes, not
 * static ones, so code that builds one itself needs an enclosing AssessBean instance, as in
 * bean.new S2t(). The two subclasses in this package declare their own flat fields with JSON key
 * mappings and do not fill these nested objects.
 */
package com.talmedor.superkid.bean;

/**
 * <p>类描述： 评价数据的公共接口</p>
 * <p/>
 * The evaluations of a class (CourseInfoResponse): whether to show them, the teacher's of the
 * student (t2s) and the student's of the teacher (s2t). AssessTeacher and AssessStudent are the
 * program's own forms of the two.
 */
public class AssessBean {

    /**
     * Kept as an int rather than a boolean; nothing in this class interprets the values.
     */
    private int showOrNoshow;
    private T2s t2s;
    private S2t s2t;

    public void setShowOrNoshow(int showOrNoshow) {
        this.showOrNoshow = showOrNoshow;
    }

    /**
     * Replaces any earlier T2s object, and a null argument is stored as it is.
     */
    public void setT2s(T2s t2s) {
        this.t2s = t2s;
    }

    public void setS2t(S2t s2t) {
        this.s2t = s2t;
    }

    /**
     * The student's (parent's) evaluation of the teacher.
     */
    public class S2t {

        private String askfor;
        private String firsttime;
        /**
         * Unlike the other S2t ratings, which are Strings, the learning attitude is an int.
         */
        private int learnAttitude;
        private String workQuality;
        private String netStatus;
        private String teachContent;
        /**
         * These field names match AssessStudent's setters, but an S2t is a separate object, so a
         * value set on one never reaches the other.
         */
        private String totalEval;

        public void setAskfor(String askfor) {
            this.askfor = askfor;
        }

        public void setFirsttime(String firsttime) {
            this.firsttime = firsttime;
        }

        public void setLearnAttitude(int learnAttitude) {
            this.learnAttitude = learnAttitude;
        }

        public void setWorkQuality(String workQuality) {
            this.workQuality = workQuality;
        }

        public void setNetStatus(String netStatus) {
            this.netStatus = netStatus;
        }

        public void setTeachContent(String teachContent) {
            this.teachContent = teachContent;
        }

        public void setTotalEval(String totalEval) {
            this.totalEval = totalEval;
        }
    }

    /**
     * The teacher's evaluation of the student; each text is the first of its kind.
     */
    public class T2s {

        /**
         * totalLevel has no matching text field, while each of the next five levels pairs with a
         * text field below, such as overallCommentsLevel with overallComments and coherenceLevel
         * with coherence.
         */
        private String totalLevel;
        private String overallCommentsLevel;
        private String coherenceLevel;
        private String sentencesLevel;
        private String vocabulariesLevel;
        private String pronunciationLevel;
        private String overallComments;
        private String coherence;
        private String sentences;
        private String vocabularies;
        private String pronunciations;
        /**
         * As in S2t, learnAttitude is the only int; every other T2s field is a String.
         */
        private int learnAttitude;
        private String netStatus;
        private String workQuality;

        public void setTotalLevel(String totalLevel) {
            this.totalLevel = totalLevel;
        }

        public void setOverallCommentsLevel(String overallCommentsLevel) {
            this.overallCommentsLevel = overallCommentsLevel;
        }

        public void setCoherenceLevel(String coherenceLevel) {
            this.coherenceLevel = coherenceLevel;
        }

        public void setSentencesLevel(String sentencesLevel) {
            this.sentencesLevel = sentencesLevel;
        }

        public void setVocabulariesLevel(String vocabulariesLevel) {
            this.vocabulariesLevel = vocabulariesLevel;
        }

        public void setPronunciationLevel(String pronunciationLevel) {
            this.pronunciationLevel = pronunciationLevel;
        }

        public void setOverallComments(String overallComments) {
            this.overallComments = overallComments;
        }

        public void setCoherence(String coherence) {
            this.coherence = coherence;
        }

        public void setSentences(String sentences) {
            this.sentences = sentences;
        }

        public void setVocabularies(String vocabularies) {
            this.vocabularies = vocabularies;
        }

        public void setPronunciations(String pronunciations) {
            this.pronunciations = pronunciations;
        }

        public void setLearnAttitude(int learnAttitude) {
            this.learnAttitude = learnAttitude;
        }

        public void setNetStatus(String netStatus) {
            this.netStatus = netStatus;
        }

        public void setWorkQuality(String workQuality) {
            this.workQuality = workQuality;
        }
    }
}
