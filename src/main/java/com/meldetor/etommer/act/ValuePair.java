/*
 * Holds two ints that are read through getters and set directly within the package.
 */
package com.meldetor.etommer.act;

public class ValuePair{
    int first;
    int second;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
