/*
 * Response for monthly bills: obj.monthlyBills holds billInfo and specials lists, an int
 * billListCnt and two coin totals as strings. Its nested types are separate from those in the stat
 * response even where the names match, since each is nested in its own outer class.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class TeacherBillTitleBean extends BaseModel {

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

        private MonthlyBillsBean monthlyBills;

        public MonthlyBillsBean getMonthlyBills() {
            return monthlyBills;
        }

        public static class MonthlyBillsBean {

            private List<BillInfoBean> billInfo;
            /**
             * billListCnt is read as given and is not derived from billInfo's size, so the two can
             * differ; as an int it reads 0 when absent.
             */
            private int billListCnt;
            private String giftCoinTotal;
            /**
             * Both totals are strings, so summing or formatting them needs parsing first, with
             * null handled.
             */
            private String kCoinTotal;
            private List<SpecialsBean> specials;

            public List<BillInfoBean> getBillInfo() {
                return billInfo;
            }

            public int getBillListCnt() {
                return billListCnt;
            }

            public String getGiftCoinTotal() {
                return giftCoinTotal;
            }

            public String getKCoinTotal() {
                return kCoinTotal;
            }

            public List<SpecialsBean> getSpecials() {
                return specials;
            }

            /**
             * BillInfoBean here holds a special's id and name, while SpecialsBean holds only a
             * name.
             */
            public static class BillInfoBean {

                private String specialId;
                private String specialName;

                public String getSpecialId() {
                    return specialId;
                }

                public String getSpecialName() {
                    return specialName;
                }
            }

            public static class SpecialsBean {

                private String specialName;

                public String getSpecialName() {
                    return specialName;
                }
            }
        }
    }
}
