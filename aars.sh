#!/bin/sh
# Build step run by Maven (exec-maven-plugin) after the AARs are copied into target/aars:
# unpacks them and puts their classes on the class paths, links the app's resources with theirs through
# Debian's aapt (R for the app and for every library package, and target/resources.ap_),
# and writes the file that tells Robolectric where the manifest and resources are.
set -e
base="$1"
target="$2"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for file in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  dir="${file%.aar}"
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done

res=""
packages=""
for aar in "$target"/aars/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$aar"res ]; then
    res="$res -S ${aar}res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
    packages="$packages${packages:+:}$pkg"
  fi
done
for jar in "$target"/test-aars/*/classes.jar; do
  unzip -qo "$jar" -d "$target/test-classes"
done

assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.landetro.wowu
EOF
