/*
 * Contract for supplying an hour and a minute as plain ints; nothing here fixes their ranges.
 */
package cr.collectivetech.cn.data.model;

public interface Alarm {
    public int getHour();
    public int getMinute();

}
