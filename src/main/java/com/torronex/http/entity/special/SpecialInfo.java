/*
 * Holds one record's descriptive Strings: identity, image name, several text sections each paired
 * with an is-prefixed String flag, and rich-media URLs for phone and PC. Every field except
 * teachingarrangforapp has a getter and setter. That one has only a getter, so outside code can
 * set it only through reflection. clone returns a field-by-field copy, and since every field is an
 * immutable String, the copy shares nothing mutable with the original.
 */
package com.torronex.http.entity.special;

import java.io.Serializable;

/**
 * Cloneable is what lets Object.clone inside clone() succeed; without it that call would throw
 * CloneNotSupportedException.
 */
public class SpecialInfo implements Serializable,Cloneable{
    private String id;
    private String name;
    private String code;
    private String image_servername;
    /**
     * Each is-prefixed String sits beside the text whose name it shares, such as isguidingideology
     * with guidingideology. Nothing here checks one against the other, so a text can be set while
     * its flag stays null.
     */
    private String isguidingideology;
    private String guidingideology;
    private String istargetrequirements;
    private String targetrequirements;
    private String isgraduationrequirement;
    private String graduationrequirement;
    private String isteachingarrangement;
    private String teachingarrangement;
    /**
     * ifopenrichmedia and ifmustclass are also Strings rather than booleans, so callers must
     * compare their contents themselves.
     */
    private String ifopenrichmedia;
    /**
     * The three URLs are kept apart, one for phone and two for PC, and none is built or validated
     * here.
     */
    private String phonerichmediaurl;
    private String pcrichmediaurl;
    private String pcrichmediaexpandurl;
    private String ifmustclass;
    /**
     * This is the only field with no setter; it reads null unless reflection fills it.
     */
    private String teachingarrangforapp;

    public String getTeachingarrangforapp() {
        return teachingarrangforapp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage_servername() {
        return image_servername;
    }

    public void setImage_servername(String image_servername) {
        this.image_servername = image_servername;
    }

    public String getIsguidingideology() {
        return isguidingideology;
    }

    public void setIsguidingideology(String isguidingideology) {
        this.isguidingideology = isguidingideology;
    }

    public String getGuidingideology() {
        return guidingideology;
    }

    public void setGuidingideology(String guidingideology) {
        this.guidingideology = guidingideology;
    }

    public String getIstargetrequirements() {
        return istargetrequirements;
    }

    public void setIstargetrequirements(String istargetrequirements) {
        this.istargetrequirements = istargetrequirements;
    }

    public String getTargetrequirements() {
        return targetrequirements;
    }

    public void setTargetrequirements(String targetrequirements) {
        this.targetrequirements = targetrequirements;
    }

    public String getIsgraduationrequirement() {
        return isgraduationrequirement;
    }

    public void setIsgraduationrequirement(String isgraduationrequirement) {
        this.isgraduationrequirement = isgraduationrequirement;
    }

    public String getGraduationrequirement() {
        return graduationrequirement;
    }

    public void setGraduationrequirement(String graduationrequirement) {
        this.graduationrequirement = graduationrequirement;
    }

    public String getIsteachingarrangement() {
        return isteachingarrangement;
    }

    public void setIsteachingarrangement(String isteachingarrangement) {
        this.isteachingarrangement = isteachingarrangement;
    }

    public String getTeachingarrangement() {
        return teachingarrangement;
    }

    public void setTeachingarrangement(String teachingarrangement) {
        this.teachingarrangement = teachingarrangement;
    }

    public String getIfopenrichmedia() {
        return ifopenrichmedia;
    }

    public void setIfopenrichmedia(String ifopenrichmedia) {
        this.ifopenrichmedia = ifopenrichmedia;
    }

    public String getPhonerichmediaurl() {
        return phonerichmediaurl;
    }

    public void setPhonerichmediaurl(String phonerichmediaurl) {
        this.phonerichmediaurl = phonerichmediaurl;
    }

    public String getPcrichmediaurl() {
        return pcrichmediaurl;
    }

    public void setPcrichmediaurl(String pcrichmediaurl) {
        this.pcrichmediaurl = pcrichmediaurl;
    }

    public String getPcrichmediaexpandurl() {
        return pcrichmediaexpandurl;
    }

    public void setPcrichmediaexpandurl(String pcrichmediaexpandurl) {
        this.pcrichmediaexpandurl = pcrichmediaexpandurl;
    }

    public String getIfmustclass() {
        return ifmustclass;
    }

    public void setIfmustclass(String ifmustclass) {
        this.ifmustclass = ifmustclass;
    }

    /**
     * The covariant return type spares callers a cast, and super.clone copies each field
     * reference, which is enough because all fields are Strings. The declared exception is not
     * raised for this class since it implements Cloneable, but callers must still catch or declare
     * it.
     */
    @Override
    public SpecialInfo clone() throws CloneNotSupportedException {
         return (SpecialInfo) super.clone();
    }
}
