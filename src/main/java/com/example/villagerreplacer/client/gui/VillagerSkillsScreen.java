/*
 * Shows a client-side villager's trained skills and unlocked forms as a paged grid of cards, four
 * per page, read from the entity's persistent NBT data. The entries() method rebuilds the card
 * list from that data on every layout pass and every render frame, so skills always come first and
 * forms follow. Turning a page does not redraw in place: rebuild() opens a new instance that
 * carries the page index over. The layout pass then clamps that index to the last existing page.
 * The BACK button and closing the screen both reopen the parent screen.
 */
package com.example.villagerreplacer.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;

public final class VillagerSkillsScreen extends Screen {

    /**
     * One card's four text lines plus an ARGB colour that tints the category text, the details
     * line and the card border.
     */
    private record ArchiveEntry(String category, String name, String description, String details, int accent) {}

    private final Screen parent;
    private final int entityId;
    /**
     * Zero-based index of the four-card page being shown.
     */
    private int page;
    /**
     * The panel geometry is computed in the layout method and read by render and drawFrame, so
     * layout must run before the first render.
     */
    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;

    public VillagerSkillsScreen(Screen parent, int entityId) {
        super(Component.m_237113_("NPC Skills"));
        this.parent = parent;
        this.entityId = entityId;
    }

    @Override
    protected void m_7856_() {
        // The panel is capped at 620x390 and keeps a margin of at least 12 px per side
        // horizontally and 15 px vertically; a 400 px wide screen gives panelW 376 and panelX 12.
        panelW = Math.min(620, f_96543_ - 24);
        panelH = Math.min(390, f_96544_ - 30);
        panelX = (f_96543_ - panelW) / 2;
        panelY = (f_96544_ - panelH) / 2;
        List<ArchiveEntry> entries = entries();
        // With 9 entries the last page index is (9-1)/4 = 2; with no entries (-1)/4 truncates to
        // 0, so page falls back to 0.
        page = Math.min(page, Math.max(0, (entries.size() - 1) / 4));
        int buttonY = panelY + 48;
        m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            if (page > 0) {
                page--;
                rebuild();
            }
        }).m_252987_(panelX + 18, buttonY, 30, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            // The entry list is the one captured when the buttons were built; with 8 entries on
            // page 1, (1+1)*4 = 8 is not below 8, so the button does nothing.
            if ((page + 1) * 4 < entries.size()) {
                page++;
                rebuild();
            }
        }).m_252987_(panelX + 54, buttonY, 30, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("BACK"), button -> Minecraft.m_91087_().m_91152_(parent))
                .m_252987_(panelX + panelW - 88, buttonY, 70, 18).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawing needs both the client and the font set, otherwise the frame is skipped entirely.
        if (f_96541_ == null || f_96547_ == null) {
            return;
        }
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xe807111d);
        drawFrame(graphics);
        graphics.m_280137_(f_96547_, "UNLOCKED TECHNIQUES", f_96543_ / 2, panelY + 14, 0xff8cf7ff);
        graphics.m_280137_(f_96547_, "KI / FIGHTING STYLES / SKILLS / FORMS", f_96543_ / 2, panelY + 29, 0xffb48cff);
        List<ArchiveEntry> entries = entries();
        // Even when empty the page label below still draws, showing PAGE 1 / 1.
        if (entries.isEmpty()) {
            graphics.m_280137_(f_96547_, "NOTHING UNLOCKED", f_96543_ / 2, panelY + panelH / 2, 0xffff7799);
        }
        int start = page * 4;
        int end = Math.min(entries.size(), start + 4);
        // Each slot 0..3 maps to column slot%2 and row slot/2; with panelW 620 each card is 286 px
        // wide, the second column starts at panelX + 316, and rows sit 100 px apart for 88 px tall
        // cards.
        for (int i = start; i < end; i++) {
            ArchiveEntry entry = entries.get(i);
            int slot = i - start;
            int column = slot % 2;
            int row = slot / 2;
            int cardW = (panelW - 48) / 2;
            int x = panelX + 18 + column * (cardW + 12);
            int y = panelY + 80 + row * 100;
            int accent = entry.accent();
            drawSkillCard(graphics, x, y, cardW, 88, accent);
            graphics.m_280056_(f_96547_, entry.category(), x + 12, y + 8, accent, false);
            graphics.m_280056_(f_96547_, entry.name(), x + 12, y + 23, 0xffffffff, false);
            graphics.m_280056_(f_96547_, entry.description(), x + 12, y + 39, 0xff9bb2c8, false);
            graphics.m_280056_(f_96547_, entry.details(), x + 12, y + 58, accent, false);
        }
        // The page count rounds up, so 5 entries give (5+3)/4 = 2 pages, and the max keeps it at 1
        // when nothing is listed.
        graphics.m_280056_(f_96547_, "PAGE " + (page + 1) + " / " + Math.max(1, (entries.size() + 3) / 4), panelX + 238, panelY + 53, 0xff9bb2c8, false);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawFrame(GuiGraphics graphics) {
        graphics.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xe407111d);
        graphics.m_280637_(panelX, panelY, panelW, panelH, 0xff55e9ff);
        graphics.m_280637_(panelX + 2, panelY + 2, panelW - 4, panelH - 4, 0xaa9b55ff);
        graphics.m_280509_(panelX + 16, panelY + 42, panelX + panelW - 16, panelY + 44, 0xff55e9ff);
        graphics.m_280509_(panelX + 80, panelY + 45, panelX + panelW - 80, panelY + 47, 0x779b55ff);
        // Faint horizontal lines every 12 px, stopping 35 px above the panel's bottom edge.
        for (int y = panelY + 49; y < panelY + panelH - 35; y += 12) {
            graphics.m_280509_(panelX + 7, y, panelX + panelW - 7, y + 1, 0x1012dfff);
        }
        graphics.m_280509_(panelX, panelY, panelX + 20, panelY + 3, 0xff55e9ff);
        graphics.m_280509_(panelX + panelW - 20, panelY, panelX + panelW, panelY + 3, 0xffb45cff);
    }

    private void drawSkillCard(GuiGraphics graphics, int x, int y, int w, int h, int accent) {
        // The accent's own alpha is dropped so that each layer of the card can apply its own
        // opacity to the same colour.
        int rgb = accent & 0x00ffffff;
        graphics.m_280509_(x, y, x + w, y + h, 0xc20a1725);
        graphics.m_280637_(x, y, w, h, 0xe0000000 | rgb);
        graphics.m_280637_(x + 2, y + 2, w - 4, h - 4, 0x55000000 | rgb);
        graphics.m_280509_(x, y, x + 4, y + h, 0xf0000000 | rgb);
        graphics.m_280509_(x + 4, y, x + 52, y + 2, 0xdd000000 | rgb);
    }

    private List<ArchiveEntry> entries() {
        Villager villager = villager();
        if (villager == null) {
            return List.of();
        }
        List<ArchiveEntry> entries = new ArrayList<>();
        CompoundTag data = villager.getPersistentData();
        // List type 10 selects compound entries; the forms list below uses type 8 for plain
        // strings.
        ListTag skills = data.m_128437_("dmz_trained_skills", 10);
        for (int i = 0; i < skills.size(); i++) {
            CompoundTag skill = skills.m_128728_(i);
            String id = skill.m_128461_("id");
            // The custom_ prefix wins over the fixed id lists, and any id matched by none of them
            // becomes KI ATTACK; the accent is then chosen from the category text, so the two
            // strings must stay identical.
            String category = id.startsWith("custom_") ? "CUSTOM TECHNIQUE" : (isFighting(id) ? "FIGHTING TECHNIQUE" : (isUtility(id) ? "SUPPORT SKILL" : "KI ATTACK"));
            int accent = category.equals("FIGHTING TECHNIQUE") ? 0xffffa34d : category.equals("SUPPORT SKILL") ? 0xff65ff8a
                    : category.equals("CUSTOM TECHNIQUE") ? 0xffff72d2 : 0xff55e9ff;
            // For example, a skill with power 120, ki 30 and cooldown 5 reads "POWER 120   KI 30
            // CD 5".
            String details = "POWER " + skill.m_128451_("power") + "   KI " + skill.m_128451_("ki") + "   CD " + skill.m_128451_("cooldown");
            entries.add(new ArchiveEntry(category, skill.m_128461_("name"), skill.m_128461_("description"), details, accent));
        }
        ListTag forms = data.m_128437_("dmz_unlocked_forms", 8);
        for (int i = 0; i < forms.size(); i++) {
            String raw = forms.m_128778_(i);
            // Forms are stored as "group:form"; without a colon the group is empty.
            int split = raw.indexOf(':');
            String group = split < 0 ? "" : raw.substring(0, split);
            String form = split < 0 ? raw : raw.substring(split + 1);
            // Only the form part is compared with the active form, ignoring case; the group plays
            // no part here.
            boolean active = form.equalsIgnoreCase(data.m_128461_("dmz_active_form"));
            String assigned = assignedSlots(villager, form, group);
            // An active form shows ACTIVE FORM even if it is also assigned to a slot.
            String details = active ? "ACTIVE FORM" : (assigned.isBlank() ? "UNLOCKED" : "ASSIGNED " + assigned);
            entries.add(new ArchiveEntry("UNLOCKED FORM", pretty(form), "Form group: " + pretty(group), details, active ? 0xff65ff8a : 0xffb45cff));
        }
        return entries;
    }

    private static boolean isFighting(String id) {
        return id.equals("dragon_fist") || id.equals("super_god_fist") || id.equals("oozaru_fist");
    }

    private static boolean isUtility(String id) {
        return id.equals("ki_boost") || id.equals("ki_protection") || id.equals("ki_sense") || id.equals("afterimage") || id.equals("guard");
    }

    /**
     * Checks HUD slots 1 to 3, where both the form and the group must match ignoring case; matches
     * join as "S1, S3", and no match yields an empty string.
     */
    private static String assignedSlots(Villager villager, String form, String group) {
        StringBuilder out = new StringBuilder();
        CompoundTag data = villager.getPersistentData();
        for (int slot = 1; slot <= 3; slot++) {
            if (form.equalsIgnoreCase(data.m_128461_("dmz_hud_form_" + slot))
                    && group.equalsIgnoreCase(data.m_128461_("dmz_hud_group_" + slot))) {
                if (out.length() > 0) {
                    out.append(", ");
                }
                out.append("S").append(slot);
            }
        }
        return out.toString();
    }

    /**
     * A null or blank value becomes "Base", so an entry without a group reads "Form group: Base";
     * "super_form" becomes "Super form".
     */
    private static String pretty(String text) {
        if (text == null || text.isBlank()) {
            return "Base";
        }
        String spaced = text.replace('_', ' ');
        return Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
    }

    /**
     * Returns null when there is no client level or the id does not belong to a Villager, which
     * makes entries() return an empty list.
     */
    private Villager villager() {
        if (Minecraft.m_91087_().f_91073_ == null) {
            return null;
        }
        return Minecraft.m_91087_().f_91073_.m_6815_(entityId) instanceof Villager villager ? villager : null;
    }

    private void rebuild() {
        // A fresh instance gets new buttons whose handlers capture the current entry list, while
        // the page index is copied over by hand.
        VillagerSkillsScreen next = new VillagerSkillsScreen(parent, entityId);
        next.page = page;
        Minecraft.m_91087_().m_91152_(next);
    }

    @Override
    public void m_7379_() {
        // Closing the screen returns to the parent screen instead of closing every screen.
        Minecraft.m_91087_().m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
