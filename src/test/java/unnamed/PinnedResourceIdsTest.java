/*
 * Checks by reflection that every public field of each id holder class has a field of the same
 * name in the matching R class with the same int value. A name missing from R throws
 * NoSuchFieldException; a different value fails with holder.field as the message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syravex.vision.qrcode.reader.R;

/** The id holders fix resource numbers in code; the packaged resources must carry the same numbers. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {

    @Test
    public void holdersMatchPackagedResources() throws Exception {
        check(ViewIds.class, R.id.class);
        check(StringIds.class, R.string.class);
        check(StringResourceIds.class, R.string.class);
        check(DrawableIds.class, R.drawable.class);
        check(AttrIds.class, R.attr.class);
        check(LayoutIds.class, R.layout.class);
        check(ResourceDimens.class, R.dimen.class);
    }

    private static void check(Class<?> holder, Class<?> r) throws Exception {
        for (Field f : holder.getFields()) {
            // getInt(null) reads static int fields only; an instance or non-int field makes it
            // throw, which fails the test.
            assertEquals(holder.getSimpleName() + "." + f.getName(), f.getInt(null), r.getField(f.getName()).getInt(null));
        }
    }
}
