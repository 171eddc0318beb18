/*
 * Two-valued answer, YES or NO, held under the ChildSchool type.
 */
package cr.collectivetech.cn.data.type;

public enum ChildSchool {
    YES, NO
}
