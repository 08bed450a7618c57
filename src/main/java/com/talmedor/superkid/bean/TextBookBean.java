/*
 * Holds one textbook choice as plain fields with getters and setters: an id, a type code, and the
 * name, description and image of the material.
 */
package com.talmedor.superkid.bean;

/**
 * A textbook type offered when booking.
 */
public class TextBookBean {

    private int materialId;
    // 1 major, 2 minor
    private int type;
    private String materialName;
    private String materialInfo;
    private String materialImage;

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    /**
     * Returns the raw code unchanged; nothing here checks it, so values other than 1 and 2 pass
     * straight through.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(String materialInfo) {
        this.materialInfo = materialInfo;
    }

    public String getMaterialImage() {
        return materialImage;
    }

    public void setMaterialImage(String materialImage) {
        this.materialImage = materialImage;
    }
}
