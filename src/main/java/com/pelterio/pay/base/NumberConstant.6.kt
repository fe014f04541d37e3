package com.pelterio.pay.base

/**
 * Every property here is a var with a private setter, so only code inside this object can change
 * it. The object holds no such code, so each one reads 0, whatever number its name carries.
 */
object NumberConstant {
    /**
     * The names run in one unbroken sequence from 753 to 905, which is 153 properties. Any new
     * entry has to keep both the private setter and the initial 0, or it will behave differently
     * from the rest.
     */
    var NUMBER_753 = 0
        private set
    var NUMBER_754 = 0
        private set
    var NUMBER_755 = 0
        private set
    var NUMBER_756 = 0
        private set
    var NUMBER_757 = 0
        private set
    var NUMBER_758 = 0
        private set
    var NUMBER_759 = 0
        private set
    var NUMBER_760 = 0
        private set
    var NUMBER_761 = 0
        private set
    var NUMBER_762 = 0
        private set
    var NUMBER_763 = 0
        private set
    var NUMBER_764 = 0
        private set
    var NUMBER_765 = 0
        private set
    var NUMBER_766 = 0
        private set
    var NUMBER_767 = 0
        private set
    var NUMBER_768 = 0
        private set
    var NUMBER_769 = 0
        private set
    var NUMBER_770 = 0
        private set
    var NUMBER_771 = 0
        private set
    var NUMBER_772 = 0
        private set
    var NUMBER_773 = 0
        private set
    var NUMBER_774 = 0
        private set
    var NUMBER_775 = 0
        private set
    var NUMBER_776 = 0
        private set
    var NUMBER_777 = 0
        private set
    var NUMBER_778 = 0
        private set
    var NUMBER_779 = 0
        private set
    var NUMBER_780 = 0
        private set
    var NUMBER_781 = 0
        private set
    var NUMBER_782 = 0
        private set
    var NUMBER_783 = 0
        private set
    var NUMBER_784 = 0
        private set
    var NUMBER_785 = 0
        private set
    var NUMBER_786 = 0
        private set
    var NUMBER_787 = 0
        private set
    var NUMBER_788 = 0
        private set
    var NUMBER_789 = 0
        private set
    var NUMBER_790 = 0
        private set
    var NUMBER_791 = 0
        private set
    var NUMBER_792 = 0
        private set
    var NUMBER_793 = 0
        private set
    var NUMBER_794 = 0
        private set
    var NUMBER_795 = 0
        private set
    var NUMBER_796 = 0
        private set
    var NUMBER_797 = 0
        private set
    var NUMBER_798 = 0
        private set
    var NUMBER_799 = 0
        private set
    var NUMBER_800 = 0
        private set
    var NUMBER_801 = 0
        private set
    var NUMBER_802 = 0
        private set
    var NUMBER_803 = 0
        private set
    var NUMBER_804 = 0
        private set
    var NUMBER_805 = 0
        private set
    var NUMBER_806 = 0
        private set
    var NUMBER_807 = 0
        private set
    var NUMBER_808 = 0
        private set
    var NUMBER_809 = 0
        private set
    var NUMBER_810 = 0
        private set
    var NUMBER_811 = 0
        private set
    var NUMBER_812 = 0
        private set
    var NUMBER_813 = 0
        private set
    var NUMBER_814 = 0
        private set
    var NUMBER_815 = 0
        private set
    var NUMBER_816 = 0
        private set
    var NUMBER_817 = 0
        private set
    var NUMBER_818 = 0
        private set
    var NUMBER_819 = 0
        private set
    var NUMBER_820 = 0
        private set
    var NUMBER_821 = 0
        private set
    var NUMBER_822 = 0
        private set
    var NUMBER_823 = 0
        private set
    var NUMBER_824 = 0
        private set
    var NUMBER_825 = 0
        private set
    var NUMBER_826 = 0
        private set
    var NUMBER_827 = 0
        private set
    var NUMBER_828 = 0
        private set
    var NUMBER_829 = 0
        private set
    var NUMBER_830 = 0
        private set
    var NUMBER_831 = 0
        private set
    var NUMBER_832 = 0
        private set
    var NUMBER_833 = 0
        private set
    var NUMBER_834 = 0
        private set
    var NUMBER_835 = 0
        private set
    var NUMBER_836 = 0
        private set
    var NUMBER_837 = 0
        private set
    var NUMBER_838 = 0
        private set
    var NUMBER_839 = 0
        private set
    var NUMBER_840 = 0
        private set
    var NUMBER_841 = 0
        private set
    var NUMBER_842 = 0
        private set
    var NUMBER_843 = 0
        private set
    var NUMBER_844 = 0
        private set
    var NUMBER_845 = 0
        private set
    var NUMBER_846 = 0
        private set
    var NUMBER_847 = 0
        private set
    var NUMBER_848 = 0
        private set
    var NUMBER_849 = 0
        private set
    var NUMBER_850 = 0
        private set
    var NUMBER_851 = 0
        private set
    var NUMBER_852 = 0
        private set
    var NUMBER_853 = 0
        private set
    var NUMBER_854 = 0
        private set
    var NUMBER_855 = 0
        private set
    var NUMBER_856 = 0
        private set
    var NUMBER_857 = 0
        private set
    var NUMBER_858 = 0
        private set
    var NUMBER_859 = 0
        private set
    var NUMBER_860 = 0
        private set
    var NUMBER_861 = 0
        private set
    var NUMBER_862 = 0
        private set
    var NUMBER_863 = 0
        private set
    var NUMBER_864 = 0
        private set
    var NUMBER_865 = 0
        private set
    var NUMBER_866 = 0
        private set
    var NUMBER_867 = 0
        private set
    var NUMBER_868 = 0
        private set
    var NUMBER_869 = 0
        private set
    var NUMBER_870 = 0
        private set
    var NUMBER_871 = 0
        private set
    var NUMBER_872 = 0
        private set
    var NUMBER_873 = 0
        private set
    var NUMBER_874 = 0
        private set
    var NUMBER_875 = 0
        private set
    var NUMBER_876 = 0
        private set
    var NUMBER_877 = 0
        private set
    var NUMBER_878 = 0
        private set
    var NUMBER_879 = 0
        private set
    var NUMBER_880 = 0
        private set
    var NUMBER_881 = 0
        private set
    var NUMBER_882 = 0
        private set
    var NUMBER_883 = 0
        private set
    var NUMBER_884 = 0
        private set
    var NUMBER_885 = 0
        private set
    var NUMBER_886 = 0
        private set
    var NUMBER_887 = 0
        private set
    var NUMBER_888 = 0
        private set
    var NUMBER_889 = 0
        private set
    var NUMBER_890 = 0
        private set
    var NUMBER_891 = 0
        private set
    var NUMBER_892 = 0
        private set
    var NUMBER_893 = 0
        private set
    var NUMBER_894 = 0
        private set
    var NUMBER_895 = 0
        private set
    var NUMBER_896 = 0
        private set
    var NUMBER_897 = 0
        private set
    var NUMBER_898 = 0
        private set
    var NUMBER_899 = 0
        private set
    var NUMBER_900 = 0
        private set
    var NUMBER_901 = 0
        private set
    var NUMBER_902 = 0
        private set
    /**
     * An entry's number comes only from its name, not from its value. So comparing two entries,
     * such as NUMBER_903 == NUMBER_904, is currently true.
     */
    var NUMBER_903 = 0
        private set
    var NUMBER_904 = 0
        private set
    var NUMBER_905 = 0
        private set
}
