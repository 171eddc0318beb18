/*
 * Gson model of a parent account: id, role, name and surname, read from JSON keys that match the
 * field names without the m prefix. Unlike Child, it is not Serializable.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import cr.collectivetech.cn.data.type.ParentRole;

public class Parent {

    @SerializedName("_id")
    private String mId;

    /**
     * Gson converts the role value straight into the ParentRole enum; an unknown value leaves the
     * field null.
     */
    @SerializedName("role")
    private ParentRole mRole;

    @SerializedName("name")
    private String mName;

    @SerializedName("surname")
    private String mSurname;

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getSurname() {
        return mSurname;
    }

    public void setSurname(String surname) {
        this.mSurname = surname;
    }

    public void setRole(ParentRole parentRole) {
        this.mRole = parentRole;
    }

    public ParentRole getRole() {
        return mRole;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }
}
