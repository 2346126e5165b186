package net.fenmenia.data;

/**
 * The way a disease reached its host.
 */
public enum TransmissionType {
    /** spread through eaten food */
    FOOD,
    /** spread by being near a carrier */
    VICINITY,
    /** spread through an injury */
    INJURY,
    /** spread through a death */
    DEATH,
    /** caught from the environment */
    ENVIRONMENT,
    /** caught from a cluttered base */
    CLUTTER,
    /** applied by command */
    COMMAND
}
