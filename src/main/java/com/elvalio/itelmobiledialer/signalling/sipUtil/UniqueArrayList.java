package com.elvalio.itelmobiledialer.signalling.sipUtil;

import java.util.ArrayList;

/** A list that keeps each element once, in the order first added (codec payload numbers of a call). */
public class UniqueArrayList extends ArrayList<Object>
{
    @Override
    public boolean add(Object element)
    {
        return !contains(element) && super.add(element);
    }

    @Override
    public void add(int index, Object element)
    {
        if (!contains(element)) {
            super.add(index, element);
        }
    }
}
