/*
 * Holds four URL strings, one for the question audio and three for answer audios, each with an
 * unchecked getter and setter.
 */
package com.ixrotra.bean;

/**
 * 免费试听的题目：题干音频与三个选项音频
 */
public class AuditionFree {

    private String title_theme_annex_url;
    /**
     * The three answer URLs are separate fields, so code choosing an answer by number must map 1
     * to 3 onto these getters itself.
     */
    private String ansURL1;
    private String ansURL2;
    private String ansURL3;

    public String getTitle_theme_annex_url() {
        return title_theme_annex_url;
    }

    public void setTitle_theme_annex_url(String title_theme_annex_url) {
        this.title_theme_annex_url = title_theme_annex_url;
    }

    public String getAnsURL1() {
        return ansURL1;
    }

    public void setAnsURL1(String ansURL1) {
        this.ansURL1 = ansURL1;
    }

    public String getAnsURL2() {
        return ansURL2;
    }

    public void setAnsURL2(String ansURL2) {
        this.ansURL2 = ansURL2;
    }

    public String getAnsURL3() {
        return ansURL3;
    }

    public void setAnsURL3(String ansURL3) {
        this.ansURL3 = ansURL3;
    }
}
