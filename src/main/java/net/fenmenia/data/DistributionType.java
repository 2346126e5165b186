/*
 * Distribution channels a disease can have, saved in NBT by constant name.
 */
package net.fenmenia.data;

public enum DistributionType {
    FOOD,
    AIRBORNE,
    CONTACT,
    DEATH
}
