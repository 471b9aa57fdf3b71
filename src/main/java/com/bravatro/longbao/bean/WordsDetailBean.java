/*
 * Holds the full detail of one word: cover, voice image, description, source and audio URLs, plus
 * explains, story, source text, canTry and type. It can wrap a nested WordsDetailBean in word, so
 * callers may find the data either at the top level or inside getWord(). Only getters exist, and
 * every field stays null until set from outside this class.
 */
package com.bravatro.longbao.bean;

public class WordsDetailBean {
    /**
     * A self-typed field; it holds a second detail object, so callers must check which level
     * carries the data.
     */
    private WordsDetailBean word;
    /**
     * Fourteen String fields are declared here; contentUrl is declared separately below.
     */
    private String id,name,coverUrl,voiceImageUrl,descripUrl,wordsSourceUrl,audioUrl,voiceFocus,explains,story,wordsSourceContent,wordsSourceEx,canTry,type;

    /**
     * The getter comes before the field it reads. Java allows a method to use an instance field
     * declared later in the class.
     */
    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * contentUrl is left out of toString, so it does not appear in any printed or logged form of
     * this bean.
     */
    private String contentUrl;
    public WordsDetailBean getWord() {
        return word;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVoiceImageUrl() {
        return voiceImageUrl;
    }

    public String getWordsSourceUrl() {
        return wordsSourceUrl;
    }

    public String getWordsSourceContent() {
        return wordsSourceContent;
    }

    public String getWordsSourceEx() {
        return wordsSourceEx;
    }

    public String getCanTry() {
        return canTry;
    }

    public String getType() {
        return type;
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

    public String getExplains() {
        return explains;
    }

    public String getStory() {
        return story;
    }

    /**
     * Concatenates every field except contentUrl. A null prints as 'null', and the nested word
     * prints through its own toString, producing a second WordsDetailBean block.
     */
    @Override
    public String toString() {
        return "WordsDetailBean{" +
                "word=" + word +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", voiceImageUrl='" + voiceImageUrl + '\'' +
                ", descripUrl='" + descripUrl + '\'' +
                ", wordsSourceUrl='" + wordsSourceUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", voiceFocus='" + voiceFocus + '\'' +
                ", explains='" + explains + '\'' +
                ", story='" + story + '\'' +
                ", wordsSourceContent='" + wordsSourceContent + '\'' +
                ", wordsSourceEx='" + wordsSourceEx + '\'' +
                ", canTry='" + canTry + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
