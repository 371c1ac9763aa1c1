/*
 * ItemListHolder keeps a sorted copy of the list it is given: IndexedItem values by number, so
 * "z",1 comes before "b",2, and IndexedName values by name.
 */
package app.bundle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ItemListHolderTest {
    @Test
    public void keepsASortedCopy() {
        IndexedItem second = new IndexedItem("b", 2);
        IndexedItem first = new IndexedItem("z", 1);
        List items = new ArrayList(Arrays.asList(second, first));
        ItemListHolder holder = new ItemListHolder(items);
        assertEquals(Arrays.asList(first, second), holder.items);
        // The caller's list keeps its original order, so the holder sorted a copy rather than the
        // list itself.
        assertEquals(Arrays.asList(second, first), items);
        IndexedName b = new IndexedName("b");
        IndexedName a = new IndexedName("a");
        assertEquals(Arrays.asList(a, b), new ItemListHolder(Arrays.asList(b, a)).items);
    }
}
