/*
 * Common shape for options: a text title, an int identifier and an int title resource.
 */
package cr.collectivetech.cn.data.model;

public interface SimpleItem {

    public String getTitle();

    public int getIdentifier();

    public int getTitleResource();
}
