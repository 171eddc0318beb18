/*
 * Three roles a parent can hold: MOTHER, FATHER or CARETAKER.
 */
package cr.collectivetech.cn.data.type;

public enum ParentRole {
    MOTHER, FATHER, CARETAKER
}
