/*
 * Read-only Gson model of a card category: a name, a second name from the name_zh-cn key, and
 * lists of sample and image strings; absent keys leave fields null.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardCategory {

    private String name;

    /**
     * The JSON key contains a hyphen, which no Java field name can, so it is mapped explicitly.
     */
    @SerializedName("name_zh-cn")
    private String nameZhCn;

    private List<String> samples;

    private List<String> images;

    public String getName() {
        return name;
    }

    public String getNameZhCn() {
        return nameZhCn;
    }

    public List<String> getSamples() {
        return samples;
    }

    public List<String> getImages() {
        return images;
    }

}
