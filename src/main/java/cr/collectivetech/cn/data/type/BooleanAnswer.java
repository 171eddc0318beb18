/*
 * Yes-or-no answer; the child editor maps its smart-watch radio buttons to it.
 */
package cr.collectivetech.cn.data.type;

public enum BooleanAnswer {
    YES, NO
}
