/*
 * Holds statistics for three separate areas in public fields, without accessors. Each area has the
 * same six fields: number, level picture, ranking, level, value and level value. Number and level
 * are ints, defaulting to 0; the other four are Strings, defaulting to null.
 */
package com.ixrotra.bean;

public class DailyTaskDetailInfo {
   public int musicianshipNumber;
   public String musicianshipLevelPic;
   public String musicianshipRanking;
   public int musicianshipLevel;
   public String musicianshipValue;
   public String musicianshipLevelValue;
   public int artExaminationNumber;
   public String artExaminationLevelPic;
   public String artExaminationRanking;
   public int artExaminationLevel;
   public String artExaminationValue;
   public String artExaminationLevelValue;
   public int musicExaminationNumber;
   public String musicExaminationLevelPic;
   public String musicExaminationRanking;
   public int musicExaminationLevel;
   public String musicExaminationValue;
   public String musicExaminationLevelValue;
}
