/*
 * Models the teacher filter as two OptionLabel groups, each a name plus a list of Option items
 * that pair a numeric itemId with its display text. The data nests three levels, bean, group and
 * option, and every level is plain fields with getters and setters that start null or 0.
 */
package com.talmedor.superkid.bean;

import java.util.List;

/**
 * The teacher filter: one label for gender and one for teaching style, each with its options.
 */
public class TeacherOptionsBean {

    private OptionLabel gender;
    /**
     * Despite its name, this holds a whole OptionLabel group with its options, not a list of ids.
     */
    private OptionLabel labelIds;

    public OptionLabel getGender() {
        return gender;
    }

    public void setGender(OptionLabel gender) {
        this.gender = gender;
    }

    public OptionLabel getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(OptionLabel labelIds) {
        this.labelIds = labelIds;
    }

    /**
     * A filter group: its title and its choices.
     */
    public static class OptionLabel {

        private String name;
        private List<Option> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the held list reference, or null if setOptions was never called.
         */
        public List<Option> getOptions() {
            return options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }

        /**
         * One choice of a filter group.
         */
        public static class Option {

            private int itemId;
            private String itemName;

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }
        }
    }
}
