package com.example.villagerreplacer.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;

class VillagerSkillsScreenTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own client,
     * parent and villager, and constructing the client makes it the running one.
     */
    private final Minecraft client = new Minecraft(640, 420);
    private final Screen parent = new Screen(Component.m_237113_("Parent")) {};
    private final Villager villager = new Villager();
    /**
     * This is the villager's own data tag, so anything the tests write here is what the screen
     * reads when it opens.
     */
    private final CompoundTag data = villager.getPersistentData();

    /**
     * Puts the villager in a fresh level under id 1, the id that open() passes to the screen.
     */
    VillagerSkillsScreenTest() {
        client.f_91073_ = new ClientLevel();
        client.f_91073_.addEntity(1, villager);
    }

    private void open() {
        client.m_91152_(new VillagerSkillsScreen(parent, 1));
    }

    /** The cards' strings with their colours, as drawn. */
    private List<String> cards() {
        // Drops the first two and the last four strings of the frame, leaving only the card texts.
        // toHexString of a negative ARGB int gives all eight digits, as in ffffa34d.
        List<Text> texts = client.renderFrame();
        return texts.subList(2, texts.size() - 4).stream().map(text -> text.text() + " #" + Integer.toHexString(text.color())).toList();
    }

    private Text drawn(String string) {
        // Renders a new frame on every call, and fails the test with the missing string when it
        // was not drawn.
        return client.renderFrame().stream().filter(text -> text.text().equals(string)).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + string));
    }

    private void click(String label) {
        Text button = drawn(label);
        // A button draws its label at its horizontal centre and at (height - 8) / 2 below its top,
        // so for buttons at least 8 high this point falls inside the button.
        client.screen().click(button.x(), button.y());
    }

    private static CompoundTag skill(String id, int power) {
        CompoundTag skill = new CompoundTag();
        skill.putString("id", id);
        skill.putString("name", id);
        skill.putString("description", "about " + id);
        skill.putInt("power", power);
        // Derives the stats from power so each card can be checked: power 3 gives POWER 3, KI 30
        // and CD 300.
        skill.putInt("ki", power * 10);
        skill.putInt("cooldown", power * 100);
        return skill;
    }

    @Test
    void skillsShowTheirCategoryInItsAccentWithNameDescriptionAndStats() {
        // Each id is expected on its own card with its category in an accent colour, the name in
        // white, the description in #9bb2c8 and the stats in the accent colour again.
        data.put("dmz_trained_skills", new ListTag().add(skill("oozaru_fist", 1)).add(skill("afterimage", 2))
                .add(skill("custom_guard", 3)).add(skill("beam", 4)));
        open();
        assertEquals(List.of("FIGHTING TECHNIQUE #ffffa34d", "oozaru_fist #ffffffff", "about oozaru_fist #ff9bb2c8", "POWER 1   KI 10   CD 100 #ffffa34d",
                "SUPPORT SKILL #ff65ff8a", "afterimage #ffffffff", "about afterimage #ff9bb2c8", "POWER 2   KI 20   CD 200 #ff65ff8a",
                "CUSTOM TECHNIQUE #ffff72d2", "custom_guard #ffffffff", "about custom_guard #ff9bb2c8", "POWER 3   KI 30   CD 300 #ffff72d2",
                "KI ATTACK #ff55e9ff", "beam #ffffffff", "about beam #ff9bb2c8", "POWER 4   KI 40   CD 400 #ff55e9ff"), cards());
    }

    @Test
    void formsShowTheirGroupAndWhetherActiveAssignedOrUnlocked() {
        data.put("dmz_unlocked_forms", new ListTag().add("super:golden_form").add("super:silver_form").add("giant"));
        // The active form differs from the stored golden_form only in case and is still expected
        // to show as ACTIVE FORM. Slot 2 names silver_form in group giant and does not count,
        // while slot 3 matches despite its case, giving ASSIGNED S1, S3. The form giant has no
        // group and shows Base.
        data.putString("dmz_active_form", "GOLDEN_FORM");
        data.putString("dmz_hud_form_1", "silver_form");
        data.putString("dmz_hud_group_1", "super");
        data.putString("dmz_hud_form_2", "silver_form");
        data.putString("dmz_hud_group_2", "giant");
        data.putString("dmz_hud_form_3", "Silver_Form");
        data.putString("dmz_hud_group_3", "SUPER");
        open();
        assertEquals(List.of("UNLOCKED FORM #ff65ff8a", "Golden form #ffffffff", "Form group: Super #ff9bb2c8", "ACTIVE FORM #ff65ff8a",
                "UNLOCKED FORM #ffb45cff", "Silver form #ffffffff", "Form group: Super #ff9bb2c8", "ASSIGNED S1, S3 #ffb45cff",
                "UNLOCKED FORM #ffb45cff", "Giant #ffffffff", "Form group: Base #ff9bb2c8", "UNLOCKED #ffb45cff"), cards());
    }

    @Test
    void pagingMovesBetweenExistingPagesOnly() {
        ListTag forms = new ListTag();
        // Eight one-letter forms make two pages, with h on the second.
        for (String form : "abcdefgh".split("")) {
            forms.add(form);
        }
        data.put("dmz_unlocked_forms", forms);
        open();
        Screen first = client.screen();
        click("<");
        // Paging before the first page or past the last one leaves the very same screen open.
        assertSame(first, client.screen());
        click(">");
        drawn("PAGE 2 / 2");
        drawn("H");
        Screen last = client.screen();
        click(">");
        assertSame(last, client.screen());
        click("<");
        drawn("PAGE 1 / 2");
        click(">");
        data.put("dmz_unlocked_forms", new ListTag().add("a"));
        // Opened again, as after a resize, page 2 no longer exists.
        client.m_91152_(client.screen());
        drawn("PAGE 1 / 1");
        drawn("A");
    }

    @Test
    void backAndEscapeOpenTheParentAgain() {
        open();
        click("BACK");
        assertSame(parent, client.screen());
        open();
        client.screen().pressEscape();
        assertSame(parent, client.screen());
    }

    @Test
    void noVillagerOrNoDataShowsNothingUnlocked() {
        List<Runnable> cases = List.of(() -> { }, () -> client.f_91073_.addEntity(1, new Entity()),
                () -> client.f_91073_ = new ClientLevel(), () -> client.f_91073_ = null);
        for (Runnable change : cases) {
            change.run();
            open();
            drawn("NOTHING UNLOCKED");
            // The changes add up: first no data, then id 1 holding a plain entity, then an empty
            // level, then no level at all. Every case must show NOTHING UNLOCKED on a single page.
            drawn("PAGE 1 / 1");
        }
    }
}
