/*
 * Response carrying a coin option list: obj.coinList holds CoinListBean entries, each with a
 * cdeName string and an int otherTag.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class MoneySelectBean extends BaseModel {

    private String code;
    private String content;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private List<CoinListBean> coinList;

        public List<CoinListBean> getCoinList() {
            return coinList;
        }

        public static class CoinListBean {

            private String cdeName;
            /**
             * As a primitive int, otherTag reads 0 when it was never set, so 0 cannot be told
             * apart from an absent value.
             */
            private int otherTag;

            public String getCdeName() {
                return cdeName;
            }

            public int getOtherTag() {
                return otherTag;
            }
        }
    }
}
