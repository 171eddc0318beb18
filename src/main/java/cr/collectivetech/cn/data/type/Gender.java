/*
 * Two constants, MALE and FEMALE; an unset value has no constant.
 */
package cr.collectivetech.cn.data.type;

public enum Gender {
    MALE, FEMALE
}
