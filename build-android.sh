#!/usr/bin/env bash
# Called by the pom in target/: unpacks each AAR ($1: main, $2: test) into aars/, puts its classes
# on the class path, compiles src/main/res with every AAR's res into R and resources.ap_, and
# points Robolectric at them.
set -e
base=$(cd .. && pwd)
unpack() {
    mkdir -p "$2" aars
    for aar in $1; do
        dir=aars/$(echo "$aar" | sed 's|.*/repository/||; s|/|.|g')
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2"; fi
        done
    done
}
unpack "$1" classes
unpack "$2" test-classes

res=$(for d in aars/*/res; do printf -- ' -S %s' "$d"; done)
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aars/*/AndroidManifest.xml | sort -u | paste -sd: -)
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$packages"

mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=cr.collectivetech.cn
PROPS
