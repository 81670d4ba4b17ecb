/*
 * Holds a question and its list of options as plain mutable beans whose private fields are reached
 * only through the setters and getters below, with no validation and no values derived from other
 * fields. The nested option type repeats the photo, content, sound and soundTime fields at option
 * level. The outer object keeps one list of those options. Because no field depends on another,
 * callers can set fields in any order and read back exactly what they stored.
 */
package com.ixrotra.bean;

import java.util.List;

public class EveySubject {
    /**
     * An int, so a bean never given a questionId reads back 0 rather than null; the same holds for
     * optionType and for the option's id and dailyQuestionId.
     */
    private int questionId;
    private String typeName;
    private String photo;
    private String content;
    private String sound;
    private String soundTime;
    private String effectDate;
    /**
     * createTime and answer are typed Object, so any value can be stored; a reader must check the
     * runtime type before casting, and a wrong cast fails with ClassCastException at the reader,
     * not here.
     */
    private Object createTime;
    private String correctAnswer;
    private Object answer;
    private int optionType;
    /**
     * Kept as a String although questionId is an int, so comparing the two needs an explicit
     * conversion.
     */
    private String userDailyQuestionId;
    private List<DailyQuestionOptionListEntity> dailyQuestionOptionList;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSoundTime(String soundTime) {
        this.soundTime = soundTime;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setUserDailyQuestionId(String userDailyQuestionId) {
        this.userDailyQuestionId = userDailyQuestionId;
    }

    /**
     * Stores the caller's list reference itself, not a copy: later additions or removals on that
     * list show through getDailyQuestionOptionList, and passing null makes the getter return null.
     */
    public void setDailyQuestionOptionList(List<DailyQuestionOptionListEntity> dailyQuestionOptionList) {
        this.dailyQuestionOptionList = dailyQuestionOptionList;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getSound() {
        return sound;
    }

    public String getSoundTime() {
        return soundTime;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public Object getAnswer() {
        return answer;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getUserDailyQuestionId() {
        return userDailyQuestionId;
    }

    public List<DailyQuestionOptionListEntity> getDailyQuestionOptionList() {
        return dailyQuestionOptionList;
    }

    /**
     * Static nested, so an option can be created without an enclosing EveySubject; nothing here
     * ties its dailyQuestionId to the outer questionId, so a caller that needs them to match must
     * check that itself.
     */
    public static class DailyQuestionOptionListEntity {
        private int id;
        private int dailyQuestionId;
        private String tag;
        private String photo;
        private String content;
        private String sound;
        private String soundTime;

        public void setId(int id) {
            this.id = id;
        }

        public void setDailyQuestionId(int dailyQuestionId) {
            this.dailyQuestionId = dailyQuestionId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setSoundTime(String soundTime) {
            this.soundTime = soundTime;
        }

        public int getId() {
            return id;
        }

        public int getDailyQuestionId() {
            return dailyQuestionId;
        }

        public String getTag() {
            return tag;
        }

        public String getPhoto() {
            return photo;
        }

        public String getContent() {
            return content;
        }

        public String getSound() {
            return sound;
        }

        public String getSoundTime() {
            return soundTime;
        }
    }
}
