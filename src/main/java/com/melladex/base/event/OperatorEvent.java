/*
 * Carries an event type plus optional payload fields for passing between parts of the app. Each
 * constructor fills only its own fields, so the others stay 0 or null, and a reader must know
 * which constructor a given type was built with.
 */
package com.melladex.base.event;

public class OperatorEvent {
    private int type;
    private Object data;
    private int position;
    private int intContent;
    private Object signContent;
    private String content;
    private int listType;

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public OperatorEvent(int type, int listType, int position, Object data) {
        this.type = type;
        this.listType = listType;
        this.position = position;
        this.data = data;
    }

    /**
     * When the second argument is a reference, a third argument typed String, or a bare null,
     * selects this constructor over the Object one below and fills content; any other reference
     * type goes to signContent instead.
     */
    public OperatorEvent(int type, Object data, String content) {
        this.type = type;
        this.data = data;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getSignContent() {
        return signContent;
    }

    public void setSignContent(Object signContent) {
        this.signContent = signContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getIntContent() {
        return intContent;
    }

    public void setIntContent(int intContent) {
        this.intContent = intContent;
    }

    public OperatorEvent(int type, Object data, Object signContent) {
        this.type = type;
        this.data = data;
        this.signContent = signContent;
    }

    public OperatorEvent(int type, Object data){
        this.type = type;
        this.data = data;
    }
    /**
     * An int third argument selects the next constructor and lands in intContent, not data, while
     * an Integer object lands here in data; for example new OperatorEvent(1, 2, 3) sets intContent
     * to 3 and leaves data null.
     */
    public OperatorEvent(int type,int position,Object data){
        this.type = type;
        this.position = position;
        this.data = data;
    }
    public OperatorEvent(int type,int position,int data){
        this.type = type;
        this.position = position;
        intContent = data;
    }

    public OperatorEvent(int type){
        this.type = type;
    }
}
