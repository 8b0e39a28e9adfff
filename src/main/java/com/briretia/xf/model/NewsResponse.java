package com.briretia.xf.model;

/**
 * The envelope of every reply: status and statusCode tell success, data is the (3DES-encoded)
 * payload, page the paging state of a list.
 */
public class NewsResponse<T> {
    public String status;
    public String statusCode;
    public String message;
    public T data;
    public Page page;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public static class Page {
        private boolean hasNext;
        private int totalCount;
        private int pageIndex;

        public boolean isHasNext() {
            return hasNext;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }
}
