/*
 * Compares two verbs with String.compareTo on their type strings, so AAA sorts before ABA. Both
 * types must be non-null.
 */
package com.evtetec.wsp.utils.irregularverbscomparator;

import com.evtetec.wsp.bean.IrregularVerbs;

import java.util.Comparator;

/**
 * Orders irregular verbs by their type.
 */
public class TypeComparator implements Comparator<IrregularVerbs> {
    @Override
    public int compare(IrregularVerbs o1, IrregularVerbs o2) {
        return o1.getType().compareTo(o2.getType());
    }
}
