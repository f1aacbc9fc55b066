/*
 * Holds a disguise's skin value, signature and name, all fixed at construction, plus a user value
 * and signature that can be set later. getData writes only the three disguise fields, so the user
 * fields are not part of the stored document.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.disguise.DisguiseObject;

import org.bson.Document;

public class DisguiseData {

    private final String disguiseValue;
    private final String disguiseSignature;
    private final String disguiseName;

    /**
     * These fields are filled only through their setters and are never included by getData.
     */
    private String userValue;
    private String userSignature;

    public DisguiseData(String disguiseValue, String disguiseSignature, String disguiseName) {
        this.disguiseValue = disguiseValue;
        this.disguiseSignature = disguiseSignature;
        this.disguiseName = disguiseName;
    }

    /**
     * Each call builds a new DisguiseObject, passing the name first, then the value, then the
     * signature.
     */
    public DisguiseObject getDisguiseObject() {
        return new DisguiseObject(this.disguiseName, this.disguiseValue, this.disguiseSignature);
    }

    public Document getData() {
        Document dataDocument = new Document();
        dataDocument.put("disguiseValue", this.disguiseValue);
        dataDocument.put("disguiseSignature", this.disguiseSignature);
        dataDocument.put("disguiseName", this.disguiseName);
        return dataDocument;
    }

    public String getDisguiseValue() {
        return disguiseValue;
    }

    public String getDisguiseSignature() {
        return disguiseSignature;
    }

    public String getDisguiseName() {
        return disguiseName;
    }

    public String getUserValue() {
        return userValue;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserValue(String userValue) {
        this.userValue = userValue;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }
}
