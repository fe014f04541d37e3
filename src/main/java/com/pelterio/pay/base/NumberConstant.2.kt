package com.pelterio.pay.base

/**
 * Each NUMBER_n holds exactly n as an Int. Keep every name and value matched, because a reader
 * takes the value from the name. All of them are private, so only code inside this object can read
 * them.
 */
object NumberConstant {


    /**
     * The run is contiguous from 712 up to 1000 with no gaps. The blank lines between groups
     * change nothing about the values.
     */
    private val NUMBER_712 = 712
    private val NUMBER_713 = 713
    private val NUMBER_714 = 714
    private val NUMBER_715 = 715
    private val NUMBER_716 = 716
    private val NUMBER_717 = 717
    private val NUMBER_718 = 718
    private val NUMBER_719 = 719
    private val NUMBER_720 = 720
    private val NUMBER_721 = 721

    private val NUMBER_722 = 722
    private val NUMBER_723 = 723
    private val NUMBER_724 = 724
    private val NUMBER_725 = 725

    private val NUMBER_726 = 726
    private val NUMBER_727 = 727
    private val NUMBER_728 = 728
    private val NUMBER_729 = 729

    private val NUMBER_730 = 730


    private val NUMBER_731 = 731
    private val NUMBER_732 = 732
    private val NUMBER_733 = 733


    private val NUMBER_734 = 734
    private val NUMBER_735 = 735
    private val NUMBER_736 = 736
    private val NUMBER_737 = 737
    private val NUMBER_738 = 738
    private val NUMBER_739 = 739
    private val NUMBER_740 = 740
    private val NUMBER_741 = 741

    private val NUMBER_742 = 742


    private val NUMBER_743 = 743
    private val NUMBER_744 = 744
    private val NUMBER_745 = 745
    private val NUMBER_746 = 746
    private val NUMBER_747 = 747
    private val NUMBER_748 = 748
    private val NUMBER_749 = 749
    private val NUMBER_750 = 750
    private val NUMBER_751 = 751
    private val NUMBER_752 = 752
    private val NUMBER_753 = 753
    private val NUMBER_754 = 754
    private val NUMBER_755 = 755
    private val NUMBER_756 = 756
    private val NUMBER_757 = 757
    private val NUMBER_758 = 758
    private val NUMBER_759 = 759
    private val NUMBER_760 = 760
    private val NUMBER_761 = 761


    private val NUMBER_762 = 762

    private val NUMBER_763 = 763
    private val NUMBER_764 = 764
    private val NUMBER_765 = 765
    private val NUMBER_766 = 766
    private val NUMBER_767 = 767
    private val NUMBER_768 = 768


    private val NUMBER_769 = 769

    private val NUMBER_770 = 770

    private val NUMBER_771 = 771


    private val NUMBER_772 = 772
    private val NUMBER_773 = 773
    private val NUMBER_774 = 774
    private val NUMBER_775 = 775
    private val NUMBER_776 = 776


    private val NUMBER_777 = 777
    private val NUMBER_778 = 778
    private val NUMBER_779 = 779
    private val NUMBER_780 = 780

    private val NUMBER_781 = 781
    private val NUMBER_782 = 782
    private val NUMBER_783 = 783
    private val NUMBER_784 = 784
    private val NUMBER_785 = 785
    private val NUMBER_786 = 786

    private val NUMBER_787 = 787
    private val NUMBER_788 = 788

    private val NUMBER_789 = 789
    private val NUMBER_790 = 790
    private val NUMBER_791 = 791
    private val NUMBER_792 = 792

    private val NUMBER_793 = 793

    private val NUMBER_794 = 794
    private val NUMBER_795 = 795

    private val NUMBER_796 = 796
    private val NUMBER_797 = 797

    private val NUMBER_798 = 798
    private val NUMBER_799 = 799

    private val NUMBER_800 = 800
    private val NUMBER_801 = 801
    private val NUMBER_802 = 802
    private val NUMBER_803 = 803
    private val NUMBER_804 = 804
    private val NUMBER_805 = 805
    private val NUMBER_806 = 806
    private val NUMBER_807 = 807
    private val NUMBER_808 = 808
    private val NUMBER_809 = 809
    private val NUMBER_810 = 810
    private val NUMBER_811 = 811
    private val NUMBER_812 = 812
    private val NUMBER_813 = 813
    private val NUMBER_814 = 814
    private val NUMBER_815 = 815
    private val NUMBER_816 = 816
    private val NUMBER_817 = 817
    private val NUMBER_818 = 818
    private val NUMBER_819 = 819
    private val NUMBER_820 = 820
    private val NUMBER_821 = 821
    private val NUMBER_822 = 822
    private val NUMBER_823 = 823
    private val NUMBER_824 = 824
    private val NUMBER_825 = 825
    private val NUMBER_826 = 826
    private val NUMBER_827 = 827
    private val NUMBER_828 = 828
    private val NUMBER_829 = 829
    private val NUMBER_830 = 830
    private val NUMBER_831 = 831
    private val NUMBER_832 = 832
    private val NUMBER_833 = 833
    private val NUMBER_834 = 834
    private val NUMBER_835 = 835
    private val NUMBER_836 = 836
    private val NUMBER_837 = 837
    private val NUMBER_838 = 838
    private val NUMBER_839 = 839
    private val NUMBER_840 = 840
    private val NUMBER_841 = 841
    private val NUMBER_842 = 842
    private val NUMBER_843 = 843

    private val NUMBER_844 = 844

    private val NUMBER_845 = 845

    private val NUMBER_846 = 846
    private val NUMBER_847 = 847

    private val NUMBER_848 = 848

    private val NUMBER_849 = 849
    private val NUMBER_850 = 850


    private val NUMBER_851 = 851

    private val NUMBER_852 = 852
    private val NUMBER_853 = 853

    private val NUMBER_854 = 854

    private val NUMBER_855 = 855

    private val NUMBER_856 = 856
    private val NUMBER_857 = 857

    private val NUMBER_858 = 858

    private val NUMBER_859 = 859
    private val NUMBER_860 = 860

    private val NUMBER_861 = 861

    private val NUMBER_862 = 862
    private val NUMBER_863 = 863

    private val NUMBER_864 = 864

    private val NUMBER_865 = 865
    private val NUMBER_866 = 866

    private val NUMBER_867 = 867

    private val NUMBER_868 = 868

    private val NUMBER_869 = 869
    private val NUMBER_870 = 870

    private val NUMBER_871 = 871

    private val NUMBER_872 = 872
    private val NUMBER_873 = 873

    private val NUMBER_874 = 874
    private val NUMBER_875 = 875

    private val NUMBER_876 = 876

    private val NUMBER_877 = 877

    private val NUMBER_878 = 878

    private val NUMBER_879 = 879

    private val NUMBER_880 = 880

    private val NUMBER_881 = 881

    private val NUMBER_882 = 882
    private val NUMBER_883 = 883

    private val NUMBER_884 = 884

    private val NUMBER_885 = 885
    private val NUMBER_886 = 886


    private val NUMBER_887 = 887

    private val NUMBER_888 = 888

    private val NUMBER_889 = 889

    private val NUMBER_890 = 890
    private val NUMBER_891 = 891

    private val NUMBER_892 = 892

    private val NUMBER_893 = 893
    private val NUMBER_894 = 894

    private val NUMBER_895 = 895
    private val NUMBER_896 = 896

    private val NUMBER_897 = 897


    private val NUMBER_898 = 898
    private val NUMBER_899 = 899

    private val NUMBER_900 = 900

    private val NUMBER_901 = 901

    private val NUMBER_902 = 902
    private val NUMBER_903 = 903

    private val NUMBER_904 = 904

    private val NUMBER_905 = 905
    private val NUMBER_906 = 906


    private val NUMBER_907 = 907
    private val NUMBER_908 = 908

    private val NUMBER_909 = 909

    private val NUMBER_910 = 910


    private val NUMBER_911 = 911

    private val NUMBER_912 = 912

    private val NUMBER_913 = 913

    private val NUMBER_914 = 914

    private val NUMBER_915 = 915

    private val NUMBER_916 = 916
    private val NUMBER_917 = 917

    private val NUMBER_918 = 918

    private val NUMBER_919 = 919

    private val NUMBER_920 = 920

    private val NUMBER_921 = 921

    private val NUMBER_922 = 922

    private val NUMBER_923 = 923

    private val NUMBER_924 = 924
    private val NUMBER_925 = 925
    private val NUMBER_926 = 926

    private val NUMBER_927 = 927

    private val NUMBER_928 = 928
    private val NUMBER_929 = 929

    private val NUMBER_930 = 930

    private val NUMBER_931 = 931

    private val NUMBER_932 = 932

    private val NUMBER_933 = 933
    private val NUMBER_934 = 934
    private val NUMBER_935 = 935
    private val NUMBER_936 = 936
    private val NUMBER_937 = 937

    private val NUMBER_938 = 938
    private val NUMBER_939 = 939
    private val NUMBER_940 = 940
    private val NUMBER_941 = 941

    private val NUMBER_942 = 942


    private val NUMBER_943 = 943
    private val NUMBER_944 = 944

    private val NUMBER_945 = 945

    private val NUMBER_946 = 946

    private val NUMBER_947 = 947


    private val NUMBER_948 = 948

    private val NUMBER_949 = 949

    private val NUMBER_950 = 950

    private val NUMBER_951 = 951

    private val NUMBER_952 = 952

    private val NUMBER_953 = 953

    private val NUMBER_954 = 954

    private val NUMBER_955 = 955

    private val NUMBER_956 = 956

    private val NUMBER_957 = 957

    private val NUMBER_958 = 958

    private val NUMBER_959 = 959

    private val NUMBER_960 = 960

    private val NUMBER_961 = 961


    private val NUMBER_962 = 962

    private val NUMBER_963 = 963
    private val NUMBER_964 = 964
    private val NUMBER_965 = 965
    private val NUMBER_966 = 966


    private val NUMBER_967 = 967


    private val NUMBER_968 = 968

    private val NUMBER_969 = 969

    private val NUMBER_970 = 970

    private val NUMBER_971 = 971

    private val NUMBER_972 = 972

    private val NUMBER_973 = 973

    private val NUMBER_974 = 974

    private val NUMBER_975 = 975

    private val NUMBER_976 = 976

    private val NUMBER_977 = 977

    private val NUMBER_978 = 978


    private val NUMBER_979 = 979

    private val NUMBER_980 = 980

    private val NUMBER_981 = 981

    private val NUMBER_982 = 982
    private val NUMBER_983 = 983

    private val NUMBER_984 = 984


    private val NUMBER_985 = 985


    private val NUMBER_986 = 986
    private val NUMBER_987 = 987
    private val NUMBER_988 = 988
    private val NUMBER_989 = 989
    private val NUMBER_990 = 990
    private val NUMBER_991 = 991
    private val NUMBER_992 = 992
    private val NUMBER_993 = 993
    private val NUMBER_994 = 994

    private val NUMBER_995 = 995

    private val NUMBER_996 = 996

    private val NUMBER_997 = 997

    private val NUMBER_998 = 998

    private val NUMBER_999 = 999

    /**
     * NUMBER_1000 is the last entry of the contiguous run. Nothing from 1001 to 49999 is defined
     * here.
     */
    private val NUMBER_1000 = 1000


    /**
     * NUMBER_50000 stands apart from the 712..1000 run. It is still an Int, so even 50000 * 1000 =
     * 50,000,000 fits without overflow.
     */
    private val NUMBER_50000 = 50000

}
