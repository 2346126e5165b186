package net.fenmenia.data;

/**
 * How strong a symptom is.
 */
public enum SymptomSeverity {
    /** minor discomfort  */
    MILD,
    /** noticeable but not disruptive */
    MODERATE,
    /** debilitating symptoms */
    SEVERE
}
