/*
 * Holds the VIP-details response: success, errorCode and message, plus a ResultBean with the
 * user's VIP flags, smallChange and three package lists. The nested VipBean, ArtVipBean and
 * ExamVipBean are separate from the top-level classes with the same names in this package. Inside
 * this file the simple names resolve to the nested classes, so the three lists hold the nested
 * types. These add integralPrice and isSpVip and use an int id. ExamVipBean extends ArtVipBean,
 * which extends VipBean, so each exam package also carries every art and base field.
 */
package com.synerel.fargao.project.mine.vip.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * vipDetails/getVipDetailsList/forMy：VIP 套餐与用户的 VIP 状态
 */
public class VipInfoBean {

    private boolean success;
    private String errorCode;
    private String message;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The seven VIP flags and smallChange are primitive ints, so any of them left unset reads
         * as 0. The three lists stay null until set, so check them before iterating.
         */
        private int isVip;
        private int isSpVip;
        private int isArtVip;
        private int isArtSpVip;
        private int isExamVip;
        private int isExamTestVip;
        private int isExamSpVip;
        private int smallChange;
        /**
         * This field uses the nested VipBean type, so a top-level bean.VipBean cannot be stored
         * here; the two classes are unrelated.
         */
        private List<VipBean> vip;
        private List<ArtVipBean> artVip;
        private List<ExamVipBean> examVip;

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsSpVip() {
            return isSpVip;
        }

        public void setIsSpVip(int isSpVip) {
            this.isSpVip = isSpVip;
        }

        public int getIsArtVip() {
            return isArtVip;
        }

        public void setIsArtVip(int isArtVip) {
            this.isArtVip = isArtVip;
        }

        public int getIsArtSpVip() {
            return isArtSpVip;
        }

        public void setIsArtSpVip(int isArtSpVip) {
            this.isArtSpVip = isArtSpVip;
        }

        public int getIsExamVip() {
            return isExamVip;
        }

        public void setIsExamVip(int isExamVip) {
            this.isExamVip = isExamVip;
        }

        public int getIsExamTestVip() {
            return isExamTestVip;
        }

        public void setIsExamTestVip(int isExamTestVip) {
            this.isExamTestVip = isExamTestVip;
        }

        public int getIsExamSpVip() {
            return isExamSpVip;
        }

        public void setIsExamSpVip(int isExamSpVip) {
            this.isExamSpVip = isExamSpVip;
        }

        public int getSmallChange() {
            return smallChange;
        }

        public void setSmallChange(int smallChange) {
            this.smallChange = smallChange;
        }

        public List<VipBean> getVip() {
            return vip;
        }

        public void setVip(List<VipBean> vip) {
            this.vip = vip;
        }

        public List<ArtVipBean> getArtVip() {
            return artVip;
        }

        public void setArtVip(List<ArtVipBean> artVip) {
            this.artVip = artVip;
        }

        public List<ExamVipBean> getExamVip() {
            return examVip;
        }

        public void setExamVip(List<ExamVipBean> examVip) {
            this.examVip = examVip;
        }

        /**
         * 普通 VIP 套餐；isSpVip 为 1 时不能购买，integralPrice 为积分抵扣后的价格
         */
        public static class VipBean {

            /**
             * id is a primitive int here, unlike the Integer id of the top-level VipBean, so a
             * package with no id reads as 0.
             */
            private int id;
            private String name;
            private BigDecimal price;
            private BigDecimal discountPrice;
            /**
             * BigDecimal keeps money values exact in decimal. Compare them with compareTo, because
             * equals also checks scale and treats 1.0 and 1.00 as different.
             */
            private BigDecimal integralPrice;
            private int isSpVip;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public BigDecimal getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(BigDecimal discountPrice) {
                this.discountPrice = discountPrice;
            }

            public BigDecimal getIntegralPrice() {
                return integralPrice;
            }

            public void setIntegralPrice(BigDecimal integralPrice) {
                this.integralPrice = integralPrice;
            }

            public int getIsSpVip() {
                return isSpVip;
            }

            public void setIsSpVip(int isSpVip) {
                this.isSpVip = isSpVip;
            }
        }

        /**
         * 美术联考 VIP 套餐
         */
        public static class ArtVipBean extends VipBean {

            /**
             * This field is added to the inherited VipBean fields. As a subclass, an ArtVipBean
             * can be passed wherever the nested VipBean is expected.
             */
            private int isCommonVip;

            public int getIsCommonVip() {
                return isCommonVip;
            }

            public void setIsCommonVip(int isCommonVip) {
                this.isCommonVip = isCommonVip;
            }
        }

        /**
         * 音基 VIP 套餐
         */
        public static class ExamVipBean extends ArtVipBean {

            /**
             * With isCommonVip and every VipBean field inherited, an ExamVipBean carries id, name,
             * three prices, isSpVip, isCommonVip and isMusicBaseVip.
             */
            private int isMusicBaseVip;

            public int getIsMusicBaseVip() {
                return isMusicBaseVip;
            }

            public void setIsMusicBaseVip(int isMusicBaseVip) {
                this.isMusicBaseVip = isMusicBaseVip;
            }
        }
    }
}
