// The start: plays the game client's part, through the stand-in in stubs/. It opens the skills screen on
// a villager, draws both pages, and goes back with BACK and with Escape.
// Run from the project root: mvn -B -q compile && java -cp target/classes example/OpenSkillsScreen.java

import com.example.villagerreplacer.client.gui.VillagerSkillsScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;

public class OpenSkillsScreen {

    public static void main(String[] args) {
        // The window is 640 by 420, and constructing the client makes it the running one.
        Minecraft client = new Minecraft(640, 420);
        Villager villager = new Villager();
        client.f_91073_ = new ClientLevel();
        // The screen finds the villager by this id, so it must match the 42 passed when the screen
        // is opened.
        client.f_91073_.addEntity(42, villager);
        CompoundTag data = villager.getPersistentData();
        // Four trained skills; their ids are the kind the test matches to fighting, support,
        // custom and ki categories.
        data.put("dmz_trained_skills", new ListTag()
                .add(skill("dragon_fist", "Dragon Fist", "A charging punch", 120, 40, 8))
                .add(skill("ki_sense", "Ki Sense", "Feels the ki around", 0, 5, 2))
                .add(skill("custom_comet", "Comet", "A move of its own", 90, 30, 6))
                .add(skill("ki_blast", "Ki Blast", "A ball of ki", 60, 15, 3)));
        // A form is stored as group:form or as a bare name; giant has no group.
        data.put("dmz_unlocked_forms", new ListTag().add("super:golden_form").add("super:silver_form").add("giant"));
        // The active form and the slot 1 form are stored without a group; the group for slot 1 is
        // kept under its own key.
        data.putString("dmz_active_form", "golden_form");
        data.putString("dmz_hud_form_1", "silver_form");
        data.putString("dmz_hud_group_1", "super");
        // Screen is abstract, so an empty anonymous subclass serves as the parent; its title is
        // what gets printed after going back.
        Screen parent = new Screen(Component.m_237113_("Game menu")) {};

        // m_91152_ runs the screen's init at the window size, so its layout exists before the
        // first frame.
        client.m_91152_(new VillagerSkillsScreen(parent, 42));
        print(client);
        click(client, ">");
        print(client);
        click(client, "<");
        click(client, "BACK");
        System.out.println("After BACK the open screen is: " + client.screen().getTitle().text());
        // After BACK the parent is open, so a new skills screen is opened to try Escape.
        client.m_91152_(new VillagerSkillsScreen(parent, 42));
        client.screen().pressEscape();
        System.out.println("After Escape the open screen is: " + client.screen().getTitle().text());
    }

    private static CompoundTag skill(String id, String name, String description, int power, int ki, int cooldown) {
        CompoundTag skill = new CompoundTag();
        skill.putString("id", id);
        skill.putString("name", name);
        skill.putString("description", description);
        skill.putInt("power", power);
        skill.putInt("ki", ki);
        skill.putInt("cooldown", cooldown);
        return skill;
    }

    private static void print(Minecraft client) {
        System.out.println("--- " + client.screen().getTitle().text() + " ---");
        // Prints each string as (x, y), its colour in eight hex digits with leading zeros, and its
        // text.
        for (Text text : client.renderFrame()) {
            System.out.printf("(%d, %d) #%08x %s%n", text.x(), text.y(), text.color(), text.text());
        }
    }

    /**
     * Clicks the button whose label was drawn with this text, where it was drawn.
     */
    private static void click(Minecraft client, String label) {
        // Renders a fresh frame to find the label, takes the first match, and throws
        // NoSuchElementException when the label was not drawn.
        Text button = client.renderFrame().stream().filter(text -> text.text().equals(label)).findFirst().orElseThrow();
        client.screen().click(button.x(), button.y());
    }
}
