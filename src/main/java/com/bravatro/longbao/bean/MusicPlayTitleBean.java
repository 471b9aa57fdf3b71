/*
 * Carries an album page response: code and content strings plus obj, an ObjBean that holds
 * album-level details and a resourceList of per-item ResourceListBean entries. The outer class
 * also implements IBus.IEvent, so the same object that holds the response can be posted as an
 * event, with getTag always returning 0. Every class in the tree implements Serializable, because
 * Java serialisation of the outer bean follows obj into each list element. Each accessor only
 * reads or writes one field.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseModel, as the other response beans do, and also implements the event interface.
 * Nothing here ties the two roles together beyond their sharing one object.
 */
public class MusicPlayTitleBean extends BaseModel implements Serializable, IBus.IEvent {

    /**
     * Null until setObj is called. Until then getObj().getResourceList() throws
     * NullPointerException, so check each level.
     */
    private ObjBean obj;
    private String content;
    private String code;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Returns the constant 0, as BuyChangeStateModel, IsBuyBean and the other event beans do, so
     * the tag alone can't tell these events apart.
     */
    @Override
    public int getTag() {
        return 0;
    }

    /**
     * Album-level data. It must implement Serializable because the outer bean holds it in a field.
     * Without that, serialising a MusicPlayTitleBean with a non-null obj throws
     * NotSerializableException.
     */
    public static class ObjBean implements Serializable {

        private String describeUrl;
        /**
         * Held as a String, so matching it against ResourceListBean.getId() needs equals rather
         * than ==.
         */
        private String lastPlayId;  // 专辑中最后一集播放 id
        private String collectFlag;
        /**
         * Counts are kept as text. Turning collectionCount or evaluateCount into a number needs
         * Integer.parseInt, which throws NumberFormatException on null or on non-digit text.
         */
        private String collectionCount;
        private String evaluateCount;
        private String describe;
        private String introduce;
        private String slogan;
        private String pictureUrl;
        /**
         * Kept as a string, so a value such as "9.90" keeps its trailing zero. Parse it with
         * BigDecimal rather than double where exact decimals matter.
         */
        private String price;  //原价
        /**
         * A primitive int here, reading 0 until set, while ResourceListBean.buyFlag is a String.
         * The album flag is compared as a number and the item flag as text.
         */
        private int buyFlag;
        private String subFlag;
        /**
         * The getter returns this list object itself, not a copy, so edits made through
         * getResourceList() change the bean. The list is null until set.
         */
        private List<ResourceListBean> resourceList;
        /**
         * Distinct from ResourceListBean.resourceName, which each item carries for itself.
         */
        private String resourceName;  //  该专辑标题


        public String getDescribeUrl() {
            return describeUrl;
        }

        public void setDescribeUrl(String describeUrl) {
            this.describeUrl = describeUrl;
        }

        public String getLastPlayId() {
            return lastPlayId;
        }

        public void setLastPlayId(String lastPlayId) {
            this.lastPlayId = lastPlayId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(String collectFlag) {
            this.collectFlag = collectFlag;
        }

        public String getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getBuyFlag() {
            return buyFlag;
        }

        public void setBuyFlag(int buyFlag) {
            this.buyFlag = buyFlag;
        }

        public String getSubFlag() {
            return subFlag;
        }

        public void setSubFlag(String subFlag) {
            this.subFlag = subFlag;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * One entry of resourceList. It needs Serializable for the same reason as ObjBean:
         * serialising the list walks into every element.
         */
        public static class ResourceListBean implements Serializable {

            /**
             * Both durations are text, with no unit or format fixed here, so any arithmetic on
             * them must parse them first.
             */
            private String audioDuration;
            private String anchorName;
            private String introduction;
            private String id;
            private String videoDuration;
            private String imageUrl;
            private String resourceName;
            private String price;
            /**
             * The String episode and the int resourceEpisode are separate fields, and setting one
             * leaves the other unchanged.
             */
            private String episode;    //  每期的副标题
            private String audition;
            private String videoUrl;
            private String audioUrl;
            /**
             * Stored as text, like the album's counts. Parse it before ordering, since as strings
             * "9" sorts after "10".
             */
            private String playVolume;
            private String resourceContent;
            private String specialId;
            private String iconUrl;
            /**
             * newVideoUrl and newAudioUrl sit beside videoUrl and audioUrl with no link between
             * them. Nothing here falls back from one to the other, so a caller that picks either
             * must handle it being null.
             */
            private String newVideoUrl;
            private String newAudioUrl;
            private String subTitle;
            /**
             * no and resourceEpisode are primitive ints, so an unset value reads 0, the same as a
             * real 0.
             */
            private int no;
            /**
             * The only field here with an initializer: it starts false, and in this class only
             * setCbShow writes it.
             */
            private boolean cbShow = false;
            private int resourceEpisode;
            /**
             * A String, unlike ObjBean.buyFlag, which is an int, so compare it with equals against
             * a string value.
             */
            private String buyFlag;
            /**
             * Test flags as "1".equals(getIsPlay()), which gives false instead of throwing when
             * the field is null. The same holds for lastPlay and playType.
             */
            private String isPlay; // 是否是上次播放 1是 0 不是上次播放
            private String lastPlay; // 是否有上次播放记录 1是 0 不是
            private String playType; // 1 语音播放 2 视频播放
            /**
             * image2Url, imageUrl, iconUrl and spImageUrl are four separate image fields, with no
             * fallback between them here.
             */
            private String image2Url;
            /**
             * specialName, spImageUrl, specialSubheading and specialId sit on each item itself, so
             * an item carries them apart from any ObjBean.
             */
            private String specialName;
            private String spImageUrl;
            private String specialSubheading;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getNewAudioUrl() {
                return newAudioUrl;
            }

            public void setNewAudioUrl(String newAudioUrl) {
                this.newAudioUrl = newAudioUrl;
            }

            public String getNewVideoUrl() {
                return newVideoUrl;
            }

            public void setNewVideoUrl(String newVideoUrl) {
                this.newVideoUrl = newVideoUrl;
            }

            public String getIsPlay() {
                return isPlay;
            }

            public void setIsPlay(String isPlay) {
                this.isPlay = isPlay;
            }

            public String getLastPlay() {
                return lastPlay;
            }

            public void setLastPlay(String lastPlay) {
                this.lastPlay = lastPlay;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public int getResourceEpisode() {
                return resourceEpisode;
            }

            public void setResourceEpisode(int resourceEpisode) {
                this.resourceEpisode = resourceEpisode;
            }

            public boolean isCbShow() {
                return cbShow;
            }

            public void setCbShow(boolean cbShow) {
                this.cbShow = cbShow;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getImage2Url() {
                return image2Url;
            }

            public void setImage2Url(String image2Url) {
                this.image2Url = image2Url;
            }

            public String getBuyFlag() {
                return buyFlag;
            }

            public void setBuyFlag(String buyFlag) {
                this.buyFlag = buyFlag;
            }

            public String getSpecialName() {
                return specialName;
            }

            public void setSpecialName(String specialName) {
                this.specialName = specialName;
            }

            public String getSpImageUrl() {
                return spImageUrl;
            }

            public void setSpImageUrl(String spImageUrl) {
                this.spImageUrl = spImageUrl;
            }

            public String getSpecialSubheading() {
                return specialSubheading;
            }

            public void setSpecialSubheading(String specialSubheading) {
                this.specialSubheading = specialSubheading;
            }

            public String getSpecialId() {
                return specialId;
            }

            public void setSpecialId(String specialId) {
                this.specialId = specialId;
            }

            public String getResourceContent() {
                return resourceContent;
            }

            public void setResourceContent(String resourceContent) {
                this.resourceContent = resourceContent;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getAnchorName() {
                return anchorName;
            }

            public void setAnchorName(String anchorName) {
                this.anchorName = anchorName;
            }

            public String getAudition() {
                return audition;
            }

            public void setAudition(String audition) {
                this.audition = audition;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getResourceName() {
                return resourceName;
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public String getPlayVolume() {
                return playVolume;
            }

            public void setPlayVolume(String playVolume) {
                this.playVolume = playVolume;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public String getAudioDuration() {
                return audioDuration;
            }

            public void setAudioDuration(String audioDuration) {
                this.audioDuration = audioDuration;
            }

            public String getEpisode() {
                return episode;
            }

            public void setEpisode(String episode) {
                this.episode = episode;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
