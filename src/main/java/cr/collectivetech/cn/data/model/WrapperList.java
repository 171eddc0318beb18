/*
 * Serializable wrapper around a single list; serialization succeeds only if the list and its
 * elements are serializable themselves.
 */
package cr.collectivetech.cn.data.model;

import java.io.Serializable;
import java.util.List;

public class WrapperList<T> implements Serializable {

    private List<T> mList;

    public WrapperList(List<T> list) {
        this.mList = list;
    }

    public List<T> getList() {
        return mList;
    }
}
