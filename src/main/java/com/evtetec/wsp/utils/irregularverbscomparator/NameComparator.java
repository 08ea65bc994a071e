/*
 * Compares two verbs with String.compareTo on their base forms, which is case-sensitive and
 * lexicographic. Both base forms must be non-null.
 */
package com.evtetec.wsp.utils.irregularverbscomparator;

import com.evtetec.wsp.bean.IrregularVerbs;

import java.util.Comparator;

/**
 * Orders irregular verbs by their base form.
 */
public class NameComparator implements Comparator<IrregularVerbs> {
    @Override
    public int compare(IrregularVerbs o1, IrregularVerbs o2) {
        return o1.getVerb().compareTo(o2.getVerb());
    }
}
