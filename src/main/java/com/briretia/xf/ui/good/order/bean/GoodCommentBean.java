/*
 * Holds one order's reviews as plain getters and setters: the outer bean names the user and the
 * order, and each nested entry holds the review of one goods line.
 */
package com.briretia.xf.ui.good.order.bean;

import java.util.List;

/**
 * The reviews of one order, sent as JSON to ORDER_COMMENT: one GoodCommentsBean per goods line.
 */
public class GoodCommentBean {
    private String userId;
    private String orderId;
    /**
     * Null until set, so a consumer must set it before the bean is sent.
     */
    private List<GoodCommentsBean> goodComments;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<GoodCommentsBean> getGoodComments() {
        return goodComments;
    }

    public void setGoodComments(List<GoodCommentsBean> goodComments) {
        this.goodComments = goodComments;
    }

    /**
     * The review of one goods line: stars, text and ";"-joined picture URLs.
     */
    public static class GoodCommentsBean {
        /**
         * Ties the review to a goods line; like every field here it is a string and is sent as
         * given.
         */
        private String itemId;
        private String type;
        /**
         * The three ratings are separate strings, one each for the description, the seller and the
         * logistics, whereas OrderGoodBean keeps its draft stars as ints.
         */
        private String descrStar;
        private String sellerStar;
        private String logisticsStar;
        private String content;
        /**
         * One string rather than a list, so the URLs arrive already joined with ";".
         */
        private String images;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescrStar() {
            return descrStar;
        }

        public void setDescrStar(String descrStar) {
            this.descrStar = descrStar;
        }

        public String getSellerStar() {
            return sellerStar;
        }

        public void setSellerStar(String sellerStar) {
            this.sellerStar = sellerStar;
        }

        public String getLogisticsStar() {
            return logisticsStar;
        }

        public void setLogisticsStar(String logisticsStar) {
            this.logisticsStar = logisticsStar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
