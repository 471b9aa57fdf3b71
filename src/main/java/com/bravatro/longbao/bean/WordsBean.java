/*
 * Carries one word record: media URLs, the canTry, type, smType and blongCharacter strings, and a
 * buyFlag. It also holds an optional nested WordsBean in word, so one response object can wrap
 * another. There are getters only. Every value, including the flags, is a String that callers must
 * compare or parse themselves, and each field stays null until filled from outside.
 */
package com.bravatro.longbao.bean;

/**
 * 身韵号词的实体类
 */

public class WordsBean {
    /**
     * A field of the same class. Callers may receive the real data either at the top level or one
     * level down in getWord(), so they need to check which one is non-null.
     */
    private WordsBean word;
    /**
     * All fifteen values are Strings, including canTry and type. A check such as canTry equal to
     * "1" is a text comparison, and a null here fails equals when called on the field.
     */
    private String id,name,voiceImageUrl,descripUrl,audioUrl,voiceFocus,tyr,audio1Url,audio1Content,audio2Url,audio2Content,canTry,type,smType,blongCharacter;
    /**
     * This field is declared apart from the others, and toString leaves it out, so logged output
     * of this bean never shows the purchase flag.
     */
    private String  buyFlag;

    public String getBuyFlag() {
        return buyFlag;
    }

    public WordsBean getWord() {
        return word;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVoiceImageUrl() {
        return voiceImageUrl;
    }

    public String getDescripUrl() {
        return descripUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVoiceFocus() {
        return voiceFocus;
    }

    public String getTyr() {
        return tyr;
    }

    public String getAudio1Url() {
        return audio1Url;
    }

    public String getAudio1Content() {
        return audio1Content;
    }

    public String getAudio2Url() {
        return audio2Url;
    }

    public String getAudio2Content() {
        return audio2Content;
    }

    public String getCanTry() {
        return canTry;
    }

    public String getType() {
        return type;
    }

    public String getSmType() {
        return smType;
    }

    public String getBlongCharacter() {
        return blongCharacter;
    }

    /**
     * Builds the text by concatenation, so a null field appears as 'null'. The nested word is
     * printed through its own toString, which inserts a full WordsBean block inside the outer one
     * when it is set.
     */
    @Override
    public String toString() {
        return "WordsBean{" +
                "word=" + word +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", voiceImageUrl='" + voiceImageUrl + '\'' +
                ", descripUrl='" + descripUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", voiceFocus='" + voiceFocus + '\'' +
                ", tyr='" + tyr + '\'' +
                ", audio1Url='" + audio1Url + '\'' +
                ", audio1Content='" + audio1Content + '\'' +
                ", audio2Url='" + audio2Url + '\'' +
                ", audio2Content='" + audio2Content + '\'' +
                ", canTry='" + canTry + '\'' +
                ", type='" + type + '\'' +
                ", smType='" + smType + '\'' +
                ", blongCharacter='" + blongCharacter + '\'' +
                '}';
    }
}
