/*
 * Gson model holding a token string, a Parent and a list of Child objects; the nested objects are
 * parsed with their own key mappings.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Session {

    @SerializedName("token")
    private String mToken;

    /**
     * Null, not empty, when the children key is missing.
     */
    @SerializedName("children")
    private List<Child> mChildren;

    @SerializedName("parent")
    private Parent mParent;

    public String getToken() {
        return mToken;
    }

    public List<Child> getChildren() {
        return mChildren;
    }

    public Parent getParent() {
        return mParent;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setParent(Parent parent) {
        this.mParent = parent;
    }

    public void setChildren(List<Child> children) {
        this.mChildren = children;
    }
}
