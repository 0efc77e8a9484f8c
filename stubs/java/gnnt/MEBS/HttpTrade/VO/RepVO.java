// Stand-in for the maker's HttpTrade library (not served by any registry): the reply side of the
// XML wire format. A reply element fills the field of the same name, a nested element an inner
// class (static or not), a List field collects each repeated element of its name and is an
// empty list when none came.
package gnnt.MEBS.HttpTrade.VO;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class RepVO {

    /** Fills this reply from the REP element of a reply document. */
    public void fill(Element rep) throws ReflectiveOperationException {
        LinkedList<Object> outers = new LinkedList<Object>();
        fill(this, rep, outers);
    }

    @SuppressWarnings("unchecked")
    private static void fill(Object target, Element element, LinkedList<Object> outers)
            throws ReflectiveOperationException {
        outers.push(target);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (List.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.get(target) == null) {
                        f.set(target, new ArrayList<Object>());
                    }
                }
            }
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element child = (Element) n;
            Field f = field(target.getClass(), child.getTagName());
            if (f == null) {
                continue;
            }
            Class<?> type = f.getType();
            if (type == String.class) {
                f.set(target, child.getTextContent());
            } else if (List.class.isAssignableFrom(type)) {
                List<Object> list = (List<Object>) f.get(target);
                Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                if (item == String.class) {
                    list.add(child.getTextContent());
                } else {
                    Object value = create(item, outers);
                    fill(value, child, outers);
                    list.add(value);
                }
            } else if (!type.isPrimitive() && !type.getName().startsWith("java.")) {
                Object value = create(type, outers);
                fill(value, child, outers);
                f.set(target, value);
            }
        }
        outers.pop();
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** Builds a nested class; an inner one gets the nearest enclosing object of its outer type. */
    private static Object create(Class<?> type, LinkedList<Object> outers) throws ReflectiveOperationException {
        Class<?> outer = type.getEnclosingClass();
        if (outer == null || Modifier.isStatic(type.getModifiers())) {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        }
        Object enclosing = null;
        for (Object o : outers) {
            if (outer.isInstance(o)) {
                enclosing = o;
                break;
            }
        }
        if (enclosing == null) {
            enclosing = create(outer, outers);
        }
        Constructor<?> c = type.getDeclaredConstructor(outer);
        c.setAccessible(true);
        return c.newInstance(enclosing);
    }
}
