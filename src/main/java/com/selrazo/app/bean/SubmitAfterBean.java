/*
 * Holds a list of SubmitAfterDataBean entries, each grouping a routine label and a typeName with a
 * list of UnqualifiedProject items. Each item is three Strings: the failing item, its harmfulness
 * text and an objective text. As the sample in the field comments shows, the same objective text
 * can repeat word for word in every item of one entry, because each item carries its own copy
 * rather than sharing one at entry level.
 */
package com.selrazo.app.bean;

import java.util.List;

//查询检测单位，传参：产品分类
public class SubmitAfterBean extends BaseBean {
    /**
     * Null until set, and each entry's itemList may also be null, so iterating both levels needs
     * two null checks.
     */
    public List<SubmitAfterDataBean> data;

    public List<SubmitAfterDataBean> getData() {
        return data;
    }

    public void setData(List<SubmitAfterDataBean> data) {
        this.data = data;
    }

    public static class SubmitAfterDataBean {
        /**
         * routine : 重金属
         * typeName : 线缆类（金属密封及其他绝缘材料）
         * itemList : [{"harmfulness":"邻苯二甲酸二丁酯：进入胃腹腔，引起血液和尿液变化及肝病变。吸入空气引起头晕、恶心、头痛、理化障碍及中毒性肝病变。可致水生生物生态毒性。","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"邻苯二甲酸二丁酯"},{"harmfulness":"铅：小剂量铅蓄积到体内可伤害脑细胞、神经细胞、影响智力，导致贫血、神经麻痹、肾功能衰竭，全身血管痉挛，引起高血压，造成心脏病或心只中风","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"铅"},{"harmfulness":"镉：进入人体内后很难排出，首先与蛋白质结合而形成镉硫蛋白，在肝脏、肾脏累积产生毒性,镉产生的急性毒性会发生打喷嚏、流鼻涕、喉干、咳嗽、胸痛、肺水肿、咳血、胸部被压感；","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"镉"},{"harmfulness":"汞：影响DNA、RNA及蛋白质的合成，抑制蛋白质活性，干扰生物酶活性并影响脑功能，降低高级神经活动。","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"汞"},{"harmfulness":"六价铬：破坏皮肤细胞通透性，减弱血细胞活性，破坏嗅上皮细胞，损伤血细胞质而影响皮肤、粘膜及全身","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"六价铬"},{"harmfulness":"多溴联苯：长期接触对于神经系统的影响，引起抽搐、肌肉无力、关节疼痛。还可对血红蛋白和尿液产生不良影响。","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"多溴联苯"},{"harmfulness":"多溴二苯醚：目前的研究主要表明其为神经毒素，可以产生神经方面的不良反应，出现障碍甚至停止发育，在动物肝脏中发生蓄积，大量摄入可以导致急性神经病症，使行为反应发生变化。","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"多溴二苯醚"},{"harmfulness":"HBCDD、DIBP、BBP、DBP、DEHP允许的复合迁移量：1），化合物中HBCDD、DIBP、BBP、DBP毒性低，将对食品、都市垃圾及环境造成污染。2），化合物中DEHP会对水生生物及环境造成危害。","objective":"邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素","unqualifiedItem":"HBCDD、DIBP、BBP、DBP、DEHP"}]
         */

        public String routine;
        public String typeName;
        /**
         * In the sample above this list holds 8 items, and the last one names five substances in a
         * single unqualifiedItem string joined by enumeration commas, so one item is not always
         * one substance.
         */
        public List<UnqualifiedProject> itemList;

        public String getRoutine() {
            return routine;
        }

        public void setRoutine(String routine) {
            this.routine = routine;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<UnqualifiedProject> getItemList() {
            return itemList;
        }

        public void setItemList(List<UnqualifiedProject> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * Static nested and referenced from SubmitAfterDataBean.itemList, so it can be built on its
     * own without an outer instance.
     */
    public static class UnqualifiedProject {
        /**
         * harmfulness : 邻苯二甲酸二丁酯：进入胃腹腔，引起血液和尿液变化及肝病变。吸入空气引起头晕、恶心、头痛、理化障碍及中毒性肝病变。可致水生生物生态毒性。
         * objective : 邻苯二甲酸二丁酯、邻苯二甲酸二异丁酯、邻苯二甲酸二异辛酯、邻苯二甲酸丁基苄酯、邻苯二甲酸二异壬酯、邻苯二甲酸二异癸酯、重金属元素
         * unqualifiedItem : 邻苯二甲酸二丁酯
         */

        public String harmfulness;
        public String objective;
        /**
         * Free text with no fixed format; in the sample harmfulness begins by restating this name,
         * but nothing here enforces that.
         */
        public String unqualifiedItem;

        public String getHarmfulness() {
            return harmfulness;
        }

        public void setHarmfulness(String harmfulness) {
            this.harmfulness = harmfulness;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }
    }
}
