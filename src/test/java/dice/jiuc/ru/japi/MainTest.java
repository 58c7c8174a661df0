/*
 * Checks that loading plug-ins builds a Main and that onEnable stored it for getInstance.
 */
package dice.jiuc.ru.japi;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MainTest extends PluginTest {
    @Test
    void serverCreatesMainFromPluginYml() {
        assertSame(Main.class, plugin.getClass());
        assertSame(plugin, Main.getInstance());
    }
}
